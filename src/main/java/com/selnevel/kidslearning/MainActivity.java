/*
 * Home menu of twelve topic labels: initFields registers this activity as each label's click
 * listener, and onClick maps the clicked view's id to the activity to start. Each launch puts the
 * chosen screen on top of this one, so when that screen finishes the user is back here.
 */
package com.selnevel.kidslearning;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * One label per topic; each is looked up in initFields and used only there to register the
	 * click listener.
	 */
	private TextView mTxtLetters;
	private TextView mTxtNumbers;
	private TextView mTxtShapes;
	private TextView mTxtColors;
	private TextView mTxtAnimals;
	private TextView mTxtFruits;
	private TextView mTxtVegetables;
	private TextView mTxtVehicles;
	private TextView mTxtMonths;
	private TextView mTxtDays;
	private TextView mTxtFingerCount;
	private TextView mTxtBodyParts;
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first: findViewById returns null before it, and initFields would
		// throw on the first setOnClickListener.
		setContentView(R.layout.activity_main);
		initFields();
	}

	/**
	 * The ids looked up here must match the case labels in onClick; a label whose id has no case
	 * is clickable but does nothing.
	 */
	private void initFields() {
		mTxtLetters=(TextView)findViewById(R.id.txt_letters);
		mTxtNumbers=(TextView)findViewById(R.id.txt_numbers);
		mTxtShapes=(TextView)findViewById(R.id.txt_shapes);
		mTxtColors=(TextView)findViewById(R.id.txt_colors);
		mTxtAnimals=(TextView)findViewById(R.id.txt_animals);
		mTxtFruits=(TextView)findViewById(R.id.txt_friuts);
		mTxtVegetables=(TextView)findViewById(R.id.txt_vegetables);
		mTxtVehicles=(TextView)findViewById(R.id.txt_vehicles);
		mTxtMonths=(TextView)findViewById(R.id.txt_months);
		mTxtDays=(TextView)findViewById(R.id.txt_days);
		mTxtFingerCount=(TextView)findViewById(R.id.txt_fingers);
		mTxtBodyParts=(TextView)findViewById(R.id.txt_bodyparts);
		
		
		mTxtLetters.setOnClickListener(this);
		mTxtNumbers.setOnClickListener(this);
		mTxtShapes.setOnClickListener(this);
		mTxtColors.setOnClickListener(this);
		mTxtAnimals.setOnClickListener(this);
		mTxtFruits.setOnClickListener(this);
		mTxtVegetables.setOnClickListener(this);
		mTxtVehicles.setOnClickListener(this);
		mTxtMonths.setOnClickListener(this);
		mTxtDays.setOnClickListener(this);
		mTxtFingerCount.setOnClickListener(this);
		mTxtBodyParts.setOnClickListener(this);
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Dispatch uses only the view id, so any id not registered in initFields falls to default
		// and is ignored. Each case builds an explicit Intent naming a target class in this app.
		switch (v.getId()) {
		
		// For example, tapping txt_letters opens LettersActivity, whose back button calls finish
		// and returns here.
		case R.id.txt_letters:
			Intent intentLetter = new Intent(MainActivity.this,LettersActivity.class);
			startActivity(intentLetter);
			
			break;
		case R.id.txt_numbers:
			Intent intentNumbers = new Intent(MainActivity.this,NumbersActivity.class);
			startActivity(intentNumbers);
			
			break;
		case R.id.txt_shapes:
			Intent intentShapes = new Intent(MainActivity.this,ShapesActivity.class);
			startActivity(intentShapes);
			
			break;
		case R.id.txt_colors:
			Intent intentColors = new Intent(MainActivity.this,ColorsActivity.class);
			startActivity(intentColors);
			
			break;
		case R.id.txt_animals:
			Intent intentAnimals = new Intent(MainActivity.this,AnimalsActivity.class);
			startActivity(intentAnimals);
			
			break;
		// This case uses txt_friuts exactly as initFields does; if the two ids differed, the
		// fruits label would reach default and open nothing.
		case R.id.txt_friuts:
			Intent intentFruits = new Intent(MainActivity.this,FruitsActivity.class);
			startActivity(intentFruits);
			
			break;
		case R.id.txt_vegetables:
			Intent intentVegetables = new Intent(MainActivity.this,VegetablesActivity.class);
			startActivity(intentVegetables);
			
			break;
		case R.id.txt_vehicles:
			Intent intentVehicles = new Intent(MainActivity.this,VehiclesActivity.class);
			startActivity(intentVehicles);
			
			break;
		case R.id.txt_months:
			Intent intentMonths = new Intent(MainActivity.this,MonthsActivity.class);
			startActivity(intentMonths);
			
			break;
		case R.id.txt_days:
			Intent intentDays = new Intent(MainActivity.this,DaysActivity.class);
			startActivity(intentDays);
			
			break;
		case R.id.txt_fingers:
			Intent intentFingersCount = new Intent(MainActivity.this,FingerCountActivity.class);
			startActivity(intentFingersCount);
			
			break;
		case R.id.txt_bodyparts:
			Intent intentBodyParts = new Intent(MainActivity.this,BodyPartsActivity.class);
			startActivity(intentBodyParts);
			
			break;

		default:
			break;
		}

	}
}
