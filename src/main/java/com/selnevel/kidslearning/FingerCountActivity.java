/*
 * Shows a finger image that spins and, when the spin ends, switches to a randomly chosen picture
 * of one to ten fingers, while side decorations play. onCreate inflates the layout, and initFields
 * looks up the views, wires the clickable ones to this activity's onClick and starts the star
 * sweep, the two butterflies and the first finger spin. Tapping the refresh view starts another
 * spin, whose end listener draws randInt and alternateRandomInt and hands both to
 * changeFingerImage. The animation fields hold the most recently loaded animations so that onPause
 * and onDestroy can cancel them.
 */
package com.selnevel.kidslearning;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.util.Random;

public class FingerCountActivity extends Activity implements OnClickListener{

	ImageView mImgHome;
	ImageView mLetterMovePrevious;
	ImageView mLetterMoveNext;
	ImageView mLetterAnimation;
	ImageView mStarAnimation;
	ImageView mImgAnimationLeft;
	ImageView mImgAnimationRight;
	ImageView mImgButterflyAnimation;
	ImageView mImgButterflyStright;
	ImageView mImgFinger;
	ImageView mImgRefreshFinger;
	Animation animationSet;
	Animation animationButterfly;
	Animation animationButterflyStright;
	Animation mRotateImgAnimation;
	int mCurrentPagePosition;
	private ViewPager mLettersViewPager;
	/**
	 * Exclusive upper bound for randInt, so draws fall in 0 to 10. changeFingerImage maps 0 to 9
	 * to one through ten fingers and sends 10 to its default case.
	 */
	private static final int maxFingerRandomNumber = 11;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finger_count);
		initFields();
	}
	/**
	 * Must run after setContentView, since every findViewById here reads the inflated layout. The
	 * animations start at the end because they need those views.
	 */
	private void initFields(){
		mImgHome = (ImageView)findViewById(R.id.img_back_button_letters);
		mLetterAnimation = (ImageView)findViewById(R.id.img_letter_animation_gate);
		mStarAnimation = (ImageView)findViewById(R.id.image_animation_gate);
		mImgAnimationLeft = (ImageView)findViewById(R.id.img_animation_left);
		mImgAnimationRight = (ImageView)findViewById(R.id.img_animation_right);
		mImgButterflyAnimation = (ImageView)findViewById(R.id.img_animation_butterfly);
		mImgButterflyStright = (ImageView)findViewById(R.id.img_animation_butterfly_stright);
		mImgRefreshFinger = (ImageView)findViewById(R.id.img_finger_refresh);
		mImgFinger = (ImageView)findViewById(R.id.img_finger_img);
		mImgHome.setOnClickListener(this);
		mLetterAnimation.setOnClickListener(this);
		mStarAnimation.setOnClickListener(this);
		mImgRefreshFinger.setOnClickListener(this);
		startAnimationRight();
		startAnimationButterfly();
		startImageAnimation();
	}
	@Override
	public void onClick(View view) {
		// The back button and the letter gate both close the screen; the star gate replays the
		// sweep, and the refresh view spins the finger again.
		switch (view.getId()) {
		case R.id.img_back_button_letters:
			finish();
			break;
		case R.id.img_letter_animation_gate:
			finish();
			break;
		case R.id.image_animation_gate:
			startAnimationRight();	
			break;
		case R.id.img_finger_refresh:
			startImageAnimation();
			break;

		default:
			break;
		}

	}
	/**
	 * Loads a fresh rotation on each call and stores it in mRotateImgAnimation, replacing the
	 * previous reference, so onPause and changeFingerImage act on the latest spin.
	 */
	private void startImageAnimation(){
		// Load the animation resource into the object animation
		mRotateImgAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate_finger_image);
		// Set animation to ImageView
		mImgFinger.startAnimation(mRotateImgAnimation);
		// The picture changes only in onAnimationEnd, so the old image stays visible for the whole
		// spin.
		mRotateImgAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// A new random pair is drawn for each spin; for example, fingerNumber 3 with
				// alternateNumber 0 shows finger_four.
				int fingerNumber = randInt();
				int alternateNumber = alternateRandomInt();
				changeFingerImage(fingerNumber, alternateNumber);
				
				
			}
		});
	}
	/**
	 * Cancels the sweep and the finger spin when the screen leaves the foreground; the butterflies
	 * keep their animations until onDestroy.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (animationSet != null) {
			animationSet.cancel();
		}
		if(mRotateImgAnimation!=null){
			mRotateImgAnimation.cancel();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (animationButterfly != null) {
			animationButterfly.cancel();
		}
		if (animationButterflyStright != null) {
			animationButterflyStright.cancel();
		}
	}
	/**
	 * Creates a new Random on each call and returns nextInt(maxFingerRandomNumber), a value from 0
	 * to 10 inclusive.
	 */
	public static int randInt() {
	    Random rand = new Random();
	    int randomNum = rand.nextInt(maxFingerRandomNumber);
	    return randomNum;
	}
	/**
	 * The result is passed to changeFingerImage as alternateNumber, where 0 selects the finger_*
	 * picture and any other value the *_alternate one.
	 */
	public static int alternateRandomInt() {
	    Random rand = new Random();
	    int randomNum = rand.nextInt(1);
	    return randomNum;
	}
	
	/**
	 * Makes the right-hand image visible, plays the rotate-and-move animation on it and hides it
	 * with GONE when the animation ends, so each star tap shows one pass.
	 */
	private void startAnimationRight(){
		mImgAnimationRight.setVisibility(View.VISIBLE);
		// Load the animation resource into the object animation
		animationSet = AnimationUtils.loadAnimation(this, R.anim.rotate_and_move_image);
		// Set animation to ImageView
		mImgAnimationRight.startAnimation(animationSet);
		animationSet.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mImgAnimationRight.setVisibility(View.GONE);
			}
		});

	}
	/**
	 * Starts two layered motions on each butterfly: a view animation that moves it across the
	 * screen and a frame-by-frame AnimationDrawable set as its background. The background has to
	 * be set before getBackground is cast to AnimationDrawable, because the cast relies on that
	 * drawable resource being a frame animation.
	 */
	private void startAnimationButterfly(){
		mImgButterflyAnimation.setVisibility(View.VISIBLE);
		mImgButterflyStright.setVisibility(View.VISIBLE);
		// Load the animation resource into the object animation
		animationButterfly = AnimationUtils.loadAnimation(this, R.anim.move_image_left_to_right);
		animationButterflyStright = AnimationUtils.loadAnimation(this, R.anim.move_stright_animation);
		// Set animation to ImageView
		mImgButterflyAnimation.startAnimation(animationButterfly);
		mImgButterflyStright.startAnimation(animationButterflyStright);
		mImgButterflyStright.setBackgroundResource(R.drawable.anim_butterfly_movement);
		AnimationDrawable mButterflyStrightAnimation = (AnimationDrawable) mImgButterflyStright.getBackground();
		mButterflyStrightAnimation.start();
		mImgButterflyAnimation.setBackgroundResource(R.drawable.anim_butterfly_movement_violet);
		AnimationDrawable mButterflyAnimation = (AnimationDrawable) mImgButterflyAnimation.getBackground();
		mButterflyAnimation.start();

	}
	/**
	 * Maps the zero-based draw to a picture with one more finger, so 0 gives finger_one and 9
	 * gives finger_ten. Cases 1 to 7 use alternateNumber to choose between two pictures of the
	 * same count, with 0 choosing the finger_* one. Every branch also cancels the stored spin.
	 */
	private void changeFingerImage(int fingerNumber, int alternateNumber){
		switch(fingerNumber){
		case 0:
			mImgFinger.setImageResource(R.drawable.finger_one);
			mRotateImgAnimation.cancel();
			break;
		case 1:
			if(alternateNumber==0){
				mImgFinger.setImageResource(R.drawable.finger_two);
			}else{
				mImgFinger.setImageResource(R.drawable.two_alternate);
			}
			
			mRotateImgAnimation.cancel();
			break;
		case 2:
			if(alternateNumber==0){
				mImgFinger.setImageResource(R.drawable.finger_three);
			}else{
				mImgFinger.setImageResource(R.drawable.three_alternate);
			}
			mRotateImgAnimation.cancel();
			break;
		case 3:
			if(alternateNumber==0){
				mImgFinger.setImageResource(R.drawable.finger_four);
			}else{
				mImgFinger.setImageResource(R.drawable.four_alternate);
			}
			mRotateImgAnimation.cancel();
			break;
		case 4:
			if(alternateNumber==0){
				mImgFinger.setImageResource(R.drawable.finger_five);
			}else{
				mImgFinger.setImageResource(R.drawable.five_alternate);
			}
			mRotateImgAnimation.cancel();
			break;
		case 5:
			if(alternateNumber==0){
				mImgFinger.setImageResource(R.drawable.finger_six);
			}else{
				mImgFinger.setImageResource(R.drawable.six_alternate);
			}
			mRotateImgAnimation.cancel();
			break;
		case 6:
			if(alternateNumber==0){
				mImgFinger.setImageResource(R.drawable.finger_seven);
			}else{
				mImgFinger.setImageResource(R.drawable.seven_alternate);
			}
			mRotateImgAnimation.cancel();
			break;
		case 7:
			if(alternateNumber==0){
				mImgFinger.setImageResource(R.drawable.finger_eight);
			}else{
				mImgFinger.setImageResource(R.drawable.eight_alternate);
			}
			mRotateImgAnimation.cancel();
			break;
		case 8:
			mImgFinger.setImageResource(R.drawable.finger_nine);
			mRotateImgAnimation.cancel();
			break;
		case 9:
			mImgFinger.setImageResource(R.drawable.finger_ten);
			mRotateImgAnimation.cancel();
			break;
		// Reached for 10, the largest value randInt returns, which repeats the ten-finger picture.
		default:
			mImgFinger.setImageResource(R.drawable.finger_ten);
			mRotateImgAnimation.cancel();
			break;
		}
		
	}
}
