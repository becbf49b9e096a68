/*
 * Shows the vegetable pictures from DataConstants.VEGETABLES_OPTIONS_IMG_ID in a swipeable pager
 * and plays a raw sound clip for the current page. onCreate inflates the shared letters layout,
 * and initFields then wires the views, the adapter, the page listener, an ad banner and the
 * opening animations before starting the first page's clip. Page changes from a swipe or from the
 * arrow buttons reach LettersPageChangeListener. It stores the index in mCurrentPagePosition,
 * toggles the arrows, replays the side animation and swaps the sound. A single mediaPlayer is
 * shared by the sound, mute and lifecycle code and is replaced on each page change.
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

/**
 * Pages through the vegetable pictures and plays the matching sound.
 */
public class VegetablesActivity extends Activity implements View.OnClickListener {
	private ViewPager mLettersViewPager;
	PagerAdapter mPagerAdapter;
	ImageView mImgHome;
	ImageView mLetterAnimation;
	ImageView mStarAnimation;
	ImageView mLetterMovePrevious;
	ImageView mLetterMoveNext;
	ImageView mImgAnimationLeft;
	ImageView mImgAnimationRight;
	ImageView mImgButterflyAnimation;
	ImageView mImgSoundOptions;
	ImageView mImgSoundOptionsMute;
	ImageView mImgButterflyStright;
	MediaPlayer mediaPlayer;
	/**
	 * Index of the page on screen. It starts at 0 and only onPageSelected changes it, so the arrow
	 * handlers read it to decide where to move.
	 */
	int mCurrentPagePosition;
	/**
	 * Holds the latest right-side animation so that onPause can cancel the one that is running.
	 */
	Animation animationSet;
	Animation animationButterfly;
	Animation animationButterflyStright;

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
		mImgSoundOptions	= (ImageView) findViewById(R.id.img_sound_option);
		mImgSoundOptionsMute =  (ImageView) findViewById(R.id.img_sound_option_mute);
		mImgButterflyStright = (ImageView) findViewById(R.id.img_animation_butterfly_stright);
		mLettersViewPager = (ViewPager) findViewById(R.id.pager);
		// The adapter builds one page per image id, so the array length is also the page count
		// used by the arrow bounds checks.
		mPagerAdapter = new LettersViewPagerAdapter(this,
				DataConstants.VEGETABLES_OPTIONS_IMG_ID);
		mImgHome.setOnClickListener(this);
		mLetterAnimation.setOnClickListener(this);
		mStarAnimation.setOnClickListener(this);
		mLetterMovePrevious.setOnClickListener(this);
		mLetterMoveNext.setOnClickListener(this);
		mImgSoundOptions.setOnClickListener(this);
		mImgSoundOptionsMute.setOnClickListener(this);
		mLettersViewPager.setAdapter(mPagerAdapter);
		// The pager opens on page 0, so there is no earlier page to go back to yet.
		mLetterMovePrevious.setVisibility(View.INVISIBLE);
		mLettersViewPager.setOnPageChangeListener(new LettersPageChangeListener());
		mLettersViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		startAnimationRight();
		startAnimationButterfly();
		// The page listener is not told about the opening page, so page 0's clip is started here
		// directly.
		startPlayingLetterSound(mCurrentPagePosition);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back_button_letters:
			finish();
			break;
		case R.id.img_letter_animation_gate:
			finish();
			break;
		case R.id.image_animation_gate:
			startAnimationRight();
			break;
		case R.id.img_sound_option:
			playSound();
			break;
		case R.id.img_sound_option_mute:
			muteSound();
			break;
		// Moves back one page when not on the first; the page listener then updates the arrows and
		// sound. On page 0 the button is hidden instead.
		case R.id.img_letter_move_previous:
			if (mLettersViewPager != null && mCurrentPagePosition >= 1) {
				mLettersViewPager.setCurrentItem(mCurrentPagePosition - 1);
			}
			if (mCurrentPagePosition == 0) {
				mLetterMovePrevious.setVisibility(View.INVISIBLE);
			}
			break;
		// With n images the last index is n - 1. With 5 images, next moves from pages 0 to 3, and
		// a tap on page 4 only hides the button.
		case R.id.img_letter_move_next:
			if (mLettersViewPager != null
					&& mCurrentPagePosition < DataConstants.VEGETABLES_OPTIONS_IMG_ID.length - 1) {
				mLettersViewPager.setCurrentItem(mCurrentPagePosition + 1);
				mLetterMovePrevious.setVisibility(View.VISIBLE);
			} else {
				mLetterMoveNext.setVisibility(View.INVISIBLE);
			}
			break;
		}
	}

	private void startLetterAnimationLeft(int position) {
	}

	/**
	 * Unmutes the current clip and swaps the icons so that the mute icon is shown. It does nothing
	 * until a player exists.
	 */
	private void playSound() {
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(1.0f, 1.0f);
			mImgSoundOptions.setVisibility(View.GONE);
			mImgSoundOptionsMute.setVisibility(View.VISIBLE);
		}
	}

	private void muteSound() {
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(0.0f, 0.0f);
			mImgSoundOptions.setVisibility(View.VISIBLE);
			mImgSoundOptionsMute.setVisibility(View.GONE);
		}
	}

	/**
	 * Loads a fresh animation on every call so that each page change replays it from the start.
	 * The view is hidden again when it ends.
	 */
	private void startAnimationRight() {
		mImgAnimationRight.setVisibility(View.VISIBLE);
		animationSet = AnimationUtils.loadAnimation(this,
				R.anim.rotate_and_move_image);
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
				mImgAnimationRight.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Each butterfly view gets a tween animation for its path and a frame-animation background for
	 * its wings. The casts need both drawables to be animation lists.
	 */
	private void startAnimationButterfly() {
		mImgButterflyAnimation.setVisibility(View.VISIBLE);
		mImgButterflyStright.setVisibility(View.VISIBLE);

		animationButterfly = AnimationUtils.loadAnimation(this,
				R.anim.move_image_left_to_right);
		animationButterflyStright = AnimationUtils.loadAnimation(this,
				R.anim.move_stright_animation);
		mImgButterflyAnimation.startAnimation(animationButterfly);
		mImgButterflyStright.startAnimation(animationButterflyStright);

		mImgButterflyStright
				.setBackgroundResource(R.drawable.anim_butterfly_movement);
		AnimationDrawable mButterflyStrightAnimation = (AnimationDrawable) mImgButterflyStright
				.getBackground();
		mButterflyStrightAnimation.start();

		mImgButterflyAnimation
				.setBackgroundResource(R.drawable.anim_butterfly_movement_violet);
		AnimationDrawable mButterflyAnimation = (AnimationDrawable) mImgButterflyAnimation
				.getBackground();
		mButterflyAnimation.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only the right-side animation is cancelled here; the butterfly animations and the player
		// are stopped in onDestroy.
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
	 * Scales pages by distance from the centre. Position 0 gives |0 - 1| = 1 and full size,
	 * position -0.5 gives 0.5 and scale 0.75, and position 1 gives 0 and half size.
	 */
	public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
		@Override
		public void transformPage(View page, float position) {
			float normalizedposition = Math.abs(Math.abs(position) - 1);
			page.setScaleX(normalizedposition / 2 + 0.5f);
			page.setScaleY(normalizedposition / 2 + 0.5f);
		}
	}

	public class LettersPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			switch (position) {
			}
		}

		@Override
		public void onPageSelected(int position) {
			mCurrentPagePosition = position;
			if (mCurrentPagePosition == 0) {
				mLetterMovePrevious.setVisibility(View.INVISIBLE);
			} else {
				mLetterMovePrevious.setVisibility(View.VISIBLE);
			}
			if (mCurrentPagePosition == DataConstants.VEGETABLES_OPTIONS_IMG_ID.length - 1) {
				mLetterMoveNext.setVisibility(View.INVISIBLE);
			} else {
				mLetterMoveNext.setVisibility(View.VISIBLE);
			}
			startAnimationRight();
			startPlayingLetterSound(mCurrentPagePosition);
		}
	}

	/**
	 * Releases the previous clip before creating the next one. The clip is looked up by name, so
	 * position 3 loads raw resource "vegetables3". Any exception is printed and no clip plays.
	 */
	private void startPlayingLetterSound(int position) {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			int resID = getResources()
					.getIdentifier("vegetables" + position, "raw", getPackageName());
			mediaPlayer = MediaPlayer.create(this, resID);
			mediaPlayer.start();
			// The play icon is visible only while muted, so its visibility carries the mute choice
			// across pages. The new clip starts silent if the user had muted.
			if (mImgSoundOptions.isShown()) {
				mediaPlayer.setVolume(0.0f, 0.0f);
				mImgSoundOptions.setVisibility(View.VISIBLE);
				mImgSoundOptionsMute.setVisibility(View.GONE);
			} else {
				mediaPlayer.setVolume(1.0f, 1.0f);
				mImgSoundOptions.setVisibility(View.GONE);
				mImgSoundOptionsMute.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
