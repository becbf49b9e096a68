/*
 * Shows a swipeable pager of animal pictures, two butterfly views, a right-hand image animated
 * with rotate_and_move_image, a banner ad and one sound clip per page. initFields wires every
 * view, then starts the first animations and the clip for page 0. After that, onPageSelected is
 * the hub: it records mCurrentPagePosition, fixes the arrow visibility, replays the right-hand
 * animation and swaps the clip. The arrow clicks only ask the pager to move, so their effects
 * arrive through onPageSelected. Which of the two sound icons is visible is the only record of
 * whether sound is on, and each new clip copies that state.
 */
package com.selnevel.kidslearning;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.selnevel.adapters.LettersViewPagerAdapter;
import com.selnevel.utils.DataConstants;

public class AnimalsActivity extends Activity implements View.OnClickListener {

	ImageView mImgHome;
	ImageView mLetterAnimation;
	ImageView mStarAnimation;
	ImageView mImgAnimationLeft, mImgAnimationRight;
	ImageView mImgSoundOptions, mImgSoundOptionsMute;
	ImageView mImgButterflyAnimation,mImgButterflyStright;

	ImageView mLetterMovePrevious;
	ImageView mLetterMoveNext;

	/**
	 * Index of the selected page, 0 until the pager reports a change. The arrows, their bounds
	 * checks and the clip name all read it.
	 */
	int mCurrentPagePosition;
	/**
	 * Only one player is kept: each new clip releases the previous one, and onDestroy releases the
	 * last.
	 */
	MediaPlayer mediaPlayer;
	private ViewPager mLettersViewPager;
	PagerAdapter mPagerAdapter;
	/**
	 * animationSet holds the latest right-hand animation so onPause can cancel it; the two
	 * butterfly animations are kept so onDestroy can cancel them.
	 */
	Animation animationSet, animationButterfly, animationButterflyStright;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_letters);
		initFields();
	}
	private void initFields() {
		mImgHome = (ImageView) findViewById(R.id.img_back_button_letters);
		mLetterMovePrevious = (ImageView) findViewById(R.id.img_letter_move_previous);
		mLetterMoveNext = (ImageView) findViewById(R.id.img_letter_move_next);

		mLetterAnimation = (ImageView) findViewById(R.id.img_letter_animation_gate);
		mStarAnimation = (ImageView) findViewById(R.id.image_animation_gate);
		mImgAnimationLeft = (ImageView) findViewById(R.id.img_animation_left);
		mImgAnimationRight = (ImageView) findViewById(R.id.img_animation_right);
		mImgButterflyAnimation = (ImageView) findViewById(R.id.img_animation_butterfly);
		mImgButterflyStright = (ImageView) findViewById(R.id.img_animation_butterfly_stright);

		mImgSoundOptions = (ImageView) findViewById(R.id.img_sound_option);
		mImgSoundOptionsMute = (ImageView) findViewById(R.id.img_sound_option_mute);

		// The adapter draws its pages from ANIMALS_OPTIONS_IMG_ID, and that array's length also
		// sets the last index used by the next arrow and by onPageSelected.
		mLettersViewPager = (ViewPager) findViewById(R.id.pager);
		// The pager adapter, which provides the pages to the view pager widget.
		mPagerAdapter = new LettersViewPagerAdapter(
				this,DataConstants.ANIMALS_OPTIONS_IMG_ID);

		mImgHome.setOnClickListener(this);
		mLetterAnimation.setOnClickListener(this);
		mStarAnimation.setOnClickListener(this);
		mLetterMovePrevious.setOnClickListener(this);
		mLetterMoveNext.setOnClickListener(this);
		mImgSoundOptions.setOnClickListener(this);
		mImgSoundOptionsMute.setOnClickListener(this);

		mLettersViewPager.setAdapter(mPagerAdapter);
		// The pager opens on page 0, so there is nothing to go back to yet.
		mLetterMovePrevious.setVisibility(View.INVISIBLE);
		mLettersViewPager.setOnPageChangeListener(new LettersPageChangeListener());

		// Set Page transformer
		mLettersViewPager.setPageTransformer(true,new ZoomOutPageTransformer());

		// Look up the AdView as a resource and load a request.
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		//start animation 
		startAnimationRight();
		startAnimationButterfly();
		// mCurrentPagePosition is still 0 here, so the first clip looked up is animal0.
		startPlayingLetterSound(mCurrentPagePosition);
	}
	@Override
	public void onClick(View view) {
		
		// Both the back button and the letter-gate image close the screen; the star gate only
		// replays the right-hand animation.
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
	
			case R.id.img_sound_option:// ON
				playSound();
				break;
	
			case R.id.img_sound_option_mute:// OFF
				muteSound();
				break;
	
			case R.id.img_letter_move_previous:
				// The >= 1 guard keeps page 0 from asking for index -1; arrow visibility after a
				// successful move is handled by onPageSelected.
				if (mLettersViewPager != null
						&& mCurrentPagePosition >= 1) {
					mLettersViewPager.setCurrentItem(mCurrentPagePosition - 1);
				}
				if (mCurrentPagePosition == 0) {
					mLetterMovePrevious.setVisibility(View.INVISIBLE);
				}
				break;
	
			case R.id.img_letter_move_next:
				// With 10 pictures the last index is 9: from page 8 a click moves to 9, and a
				// click on page 9 only hides this arrow.
				if (mLettersViewPager != null && mCurrentPagePosition < DataConstants.ANIMALS_OPTIONS_IMG_ID.length - 1) {
					mLettersViewPager.setCurrentItem(mCurrentPagePosition + 1);
					mLetterMovePrevious.setVisibility(View.VISIBLE);
				} else {
					mLetterMoveNext.setVisibility(View.INVISIBLE);
				}
				break;
	
			default:
				break;
		}
	}
		

		private void startLetterAnimationLeft(int position) {
	
	}private void playSound() {
		 
		// Turning sound on sets both volumes to 1, then swaps the icons so the mute
		// icon shows. The visible icon is the stored sound state that startPlayingLetterSound
		// reads for the next clip. Nothing happens before a player exists.
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(1.0f, 1.0f);
			mImgSoundOptions.setVisibility(View.GONE);
			mImgSoundOptionsMute.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Silences the current player without stopping it and shows the ON icon, which later clips
	 * read as meaning muted.
	 */
	private void muteSound() {
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(0.0f, 0.0f);
			mImgSoundOptions.setVisibility(View.VISIBLE);
			mImgSoundOptionsMute.setVisibility(View.GONE);
		}
	}

	private void startAnimationRight() {
		mImgAnimationRight.setVisibility(View.VISIBLE);
		// A fresh Animation is loaded on every call, so a replay restarts from the beginning and
		// animationSet always points at the newest one.
		animationSet = AnimationUtils.loadAnimation(this,R.anim.rotate_and_move_image);
		mImgAnimationRight.startAnimation(animationSet);

		animationSet.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// The image stays hidden after the animation ends until the next call makes it
				// visible again.
				mImgAnimationRight.setVisibility(View.GONE);
			}}
			);
		}
		/**
		 * Each butterfly view runs a tween that moves it plus a frame animation set as its
		 * background; the casts need both drawables to be AnimationDrawable resources, or a
		 * ClassCastException is thrown.
		 */
		private void startAnimationButterfly() {
		mImgButterflyAnimation.setVisibility(View.VISIBLE);
		mImgButterflyStright.setVisibility(View.VISIBLE);
		animationButterfly = AnimationUtils.loadAnimation(
				this, R.anim.move_image_left_to_right);
		animationButterflyStright	= AnimationUtils.loadAnimation(
				this, R.anim.move_stright_animation);
		mImgButterflyAnimation.startAnimation(animationButterfly);
		mImgButterflyStright.startAnimation(animationButterflyStright);
		mImgButterflyStright.setBackgroundResource(R.drawable.anim_butterfly_movement);
		AnimationDrawable mButterflyStrightAnimation = (AnimationDrawable) mImgButterflyStright.getBackground();
		mButterflyStrightAnimation.start();
		mImgButterflyAnimation.setBackgroundResource(R.drawable.anim_butterfly_movement_violet);
		AnimationDrawable mButterflyAnimation = (AnimationDrawable) mImgButterflyAnimation.getBackground();
		mButterflyAnimation.start();
		
		}
	@Override
	protected void onPause() {
		super.onPause();
		// Only the right-hand animation is cancelled here; the butterfly animations wait for
		// onDestroy, and the clip is not paused.
		if (animationSet != null) {
			animationSet.cancel();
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
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}

	/**
	 * Scales a page by its offset: position 0 gives normalizedposition 1 and scale 1.0, position
	 * ±0.5 gives 0.75, and position ±1 gives 0.5, the smallest. At ±2 the value climbs back to
	 * 1.0.
	 */
	public class ZoomOutPageTransformer implements  
	ViewPager.PageTransformer{
		@Override
		public void transformPage(View page, float position) {
			float normalizedposition = Math.abs(Math.abs(position) - 1);
			page.setScaleX(normalizedposition/2 + 0.5f);  
			page.setScaleY(normalizedposition/2 + 0.5f);
		}
	}
	public class LettersPageChangeListener implements
	ViewPager.OnPageChangeListener {
		

		public LettersPageChangeListener() {
			super();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

			switch (position) {

			case 0:
				break;

			}

		}

		@Override
		public void onPageSelected(int position) {
			// Every page change, by swipe or by arrow, lands here, so this is where the shared
			// index is updated.
			mCurrentPagePosition = position;

			if (mCurrentPagePosition == 0) {
				mLetterMovePrevious.setVisibility(View.INVISIBLE);
			} else {
				mLetterMovePrevious.setVisibility(View.VISIBLE);
			}
			// The last index is length - 1, so the next arrow disappears exactly on the final
			// picture.
			if (mCurrentPagePosition == DataConstants.ANIMALS_OPTIONS_IMG_ID.length - 1) {
				mLetterMoveNext.setVisibility(View.INVISIBLE);
			} else {
				mLetterMoveNext.setVisibility(View.VISIBLE);
			}

			startAnimationRight();
			//to play sound 
			startPlayingLetterSound(mCurrentPagePosition);
		}

	}
	
	private void startPlayingLetterSound(int currentImagePosition) {
		try {

			// Releasing first stops the previous page's clip and keeps a single player alive.
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}

			// Logic to create sound as per the currentImagePosition
			String soundName = "animal" + currentImagePosition;

			// Position 3 gives "animal3", looked up as a raw resource of this package;
			// getIdentifier returns 0 when no such resource exists.
			int resID = getResources().getIdentifier(soundName, "raw",
					getPackageName());
			mediaPlayer = MediaPlayer.create(this, resID);

			// Starting the tune
			mediaPlayer.start();
			// A visible ON icon means sound is off, so the new clip starts silent. isShown also
			// requires the view to be attached and its parents to be visible, which is stricter
			// than the getVisibility check used in BodyPartsActivity.
			if (mImgSoundOptions.isShown()) {
				mediaPlayer.setVolume(0.0f, 0.0f);
				mImgSoundOptions.setVisibility(View.VISIBLE);
				mImgSoundOptionsMute.setVisibility(View.GONE);
			} else {
				mediaPlayer.setVolume(1.0f, 1.0f);
				mImgSoundOptions.setVisibility(View.GONE);
				mImgSoundOptionsMute.setVisibility(View.VISIBLE);
			}

		} catch (Exception ex) {
			// Any failure while building or starting a clip is printed and swallowed, so page
			// changes carry on.
			ex.printStackTrace();
		}
	}
}
