/*
 * Shows a swipeable pager of letter pictures with previous and next arrows, plays a clip from
 * res/raw for the selected page, and runs decorative tween and frame animations beside an ad
 * banner. initFields wires the views and listeners once from onCreate. After that, every page
 * change, from a swipe or an arrow click, reaches LettersPageChangeListener, which stores
 * mCurrentPagePosition, sets arrow visibility, restarts the rotate-and-move animation and swaps
 * the clip. The visibility of the two sound icons doubles as the mute flag, so each new clip gets
 * the volume the user last chose.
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

public class LettersActivity extends Activity implements View.OnClickListener {

	ImageView mImgHome;
	ImageView mLetterMovePrevious;
	ImageView mLetterMoveNext;
	ImageView mLetterAnimation;
	ImageView mStarAnimation;
	ImageView mImgAnimationLeft;
	ImageView mImgAnimationRight;
	ImageView mImgButterflyAnimation;
	ImageView mImgButterflyStright;
	/**
	 * The sound toggle pair: playSound, muteSound and startPlayingLetterSound each show one of
	 * these and hide the other, and the visible unmute icon means muted.
	 */
	ImageView mImgSoundOptions;
	ImageView mImgSoundOptionsMute;

	private ViewPager mLettersViewPager;
	PagerAdapter mPagerAdapter;

	/**
	 * Holds only the latest rotate_and_move_image instance, because startAnimationRight replaces
	 * it on each call; onPause therefore cancels just the most recent run.
	 */
	Animation animationSet;
	Animation animationButterfly;
	Animation animationButterflyStright;
	/**
	 * The one player for the current clip: it is null until the first clip, replaced on each page,
	 * and released in onDestroy.
	 */
	MediaPlayer mediaPlayer;
	/**
	 * Index of the selected page, starting at 0 and written only by onPageSelected; the arrow
	 * clicks and onStart read it.
	 */
	int mCurrentPagePosition;

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must come first: findViewById returns null before it, and initFields would
		// throw on its first setOnClickListener.
		setContentView(R.layout.activity_letters);
		initFields();
	}

	private void initFields() {

		mImgHome=(ImageView)findViewById(R.id.img_back_button_letters);
		mLetterMovePrevious=(ImageView)findViewById(R.id.img_letter_move_previous);
		mLetterMoveNext=(ImageView)findViewById(R.id.img_letter_move_next);
		mLetterAnimation=(ImageView)findViewById(R.id.img_letter_animation_gate);
		mStarAnimation=(ImageView)findViewById(R.id.image_animation_gate);
		mImgAnimationLeft=(ImageView)findViewById(R.id.img_animation_left);
		mImgAnimationRight=(ImageView)findViewById(R.id.img_animation_right);
		mImgButterflyAnimation=(ImageView)findViewById(R.id.img_animation_butterfly);
		mImgButterflyStright=(ImageView)findViewById(R.id.img_animation_butterfly_stright);
		mImgSoundOptions=(ImageView)findViewById(R.id.img_sound_option);
		mImgSoundOptionsMute=(ImageView)findViewById(R.id.img_sound_option_mute);
		mLettersViewPager=(ViewPager)findViewById(R.id.pager);

		// The arrow limits and the last-page check below use this same array's length, so they
		// stay in step with the adapter's page count.
		mPagerAdapter=new LettersViewPagerAdapter(LettersActivity.this, DataConstants.LETTERS_OPTIONS_IMG_ID);

		mImgHome.setOnClickListener(this);
		mLetterAnimation.setOnClickListener(this);
		mStarAnimation.setOnClickListener(this);
		mLetterMovePrevious.setOnClickListener(this);
		mLetterMoveNext.setOnClickListener(this);
		mImgSoundOptions.setOnClickListener(this);
		mImgSoundOptionsMute.setOnClickListener(this);

		mLettersViewPager.setAdapter(mPagerAdapter);
		// Page 0 has no earlier page, and the change listener is attached only on the next line,
		// so nothing else would hide the back arrow for the opening page.
		mLetterMovePrevious.setVisibility(View.INVISIBLE);
		mLettersViewPager.setOnPageChangeListener(new LettersPageChangeListener());
		mLettersViewPager.setPageTransformer(true, new ZoomOutPageTransformer());

		AdView mAdView = (AdView) findViewById(R.id.adView);              //set for Add Mob.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Both decorations start once here; the rotate-and-move run is started again on each page
		// change and on a tap of image_animation_gate.
		startAnimationRight();
		startAnimationButterfly();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart follows onCreate and runs again whenever the screen returns to view, so the
		// current page's clip restarts then, e.g. coming back on page 4 replays letter4.
		startPlayingLetterSound(mCurrentPagePosition);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both the back button and img_letter_animation_gate close this screen and return to the
		// one that started it.
		case R.id.img_back_button_letters:
			this.finish();
			break;
		case R.id.img_letter_animation_gate:
			this.finish();	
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
		case R.id.img_letter_move_previous:
			if(mLettersViewPager!=null){
				// On page 0 nothing moves; otherwise setCurrentItem hands the new page to
				// onPageSelected, which sets both arrows.
				if(mCurrentPagePosition >= 1){
					mLettersViewPager.setCurrentItem(mCurrentPagePosition -1);
				}
			}
			
			if(mCurrentPagePosition == 0){
				mLetterMovePrevious.setVisibility(View.INVISIBLE);
			}

			break;
		case R.id.img_letter_move_next:
			// With N pages the last index is N-1, e.g. N=5 and page 4: the move is skipped and
			// only the next arrow is hidden.
			if(mLettersViewPager!=null && (mCurrentPagePosition < DataConstants.LETTERS_OPTIONS_IMG_ID.length - 1)){
				mLettersViewPager.setCurrentItem(mCurrentPagePosition + 1);
				mLetterMovePrevious.setVisibility(View.VISIBLE);
			}else{
				mLetterMoveNext.setVisibility(View.INVISIBLE);
			}
			break;

		default:
			break;
		}
	}

	private void startLetterAnimationLeft(int indexPosition) {
	}
	
	private void playSound() {
		if(mediaPlayer!=null){
			// Unmute sets both channels to 1. The button then switches to
			// the mute icon. Nothing happens while no player exists.
			mediaPlayer.setVolume(1, 1);
			mImgSoundOptions.setVisibility(View.GONE);
			mImgSoundOptionsMute.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Silences the clip and shows the unmute icon, which startPlayingLetterSound later reads as
	 * the muted state; does nothing while no player exists.
	 */
	private void muteSound() {
		if(mediaPlayer!=null){
			mediaPlayer.setVolume(0, 0);
			mImgSoundOptions.setVisibility(View.VISIBLE);
			mImgSoundOptionsMute.setVisibility(View.GONE);
		}
	}
	
	private void startAnimationRight() {

        mImgAnimationRight.setVisibility(View.VISIBLE);
		// A fresh Animation per call; the listener below hides the view when the run ends, so it
		// is seen only while moving.
		animationSet = AnimationUtils.loadAnimation(this, R.anim.rotate_and_move_image);
		mImgAnimationRight.startAnimation(animationSet);

		animationSet.setAnimationListener(new Animation.AnimationListener()  
		{  
			@Override  
			public void onAnimationStart(Animation animation) {}  

			@Override  
			public void onAnimationRepeat(Animation animation) {}  

			@Override  
			public void onAnimationEnd(Animation animation) { 
				mImgAnimationRight.setVisibility(View.GONE);
			}  
		});
	}
	/**
	 * Gives each butterfly view a tween motion plus a frame-by-frame background; the casts require
	 * both drawables to be animation lists, or getBackground returns another type and the cast
	 * throws ClassCastException.
	 */
	private void startAnimationButterfly() {
		mImgButterflyAnimation.setVisibility(View.VISIBLE);
		mImgButterflyStright.setVisibility(View.VISIBLE);
		animationButterfly = AnimationUtils.loadAnimation(this, R.anim.move_image_left_to_right);
		animationButterflyStright = AnimationUtils.loadAnimation(this,R.anim.move_stright_animation);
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

		// Only the rotate-and-move run stops on pause; the butterflies and the player are left
		// until onDestroy.
		if(animationSet != null)
			animationSet.cancel();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if(animationButterfly != null)
			animationButterfly.cancel();
		if(animationButterflyStright != null)
			animationButterflyStright.cancel();
		if(mediaPlayer != null){
			mediaPlayer.release();
		}		
	}

	public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

		@Override
		public void transformPage(View view, float position) {

			// Scales pages between 0.5 and 1: position 0 gives 1 and scale 1.0, position ±1 gives
			// 0 and scale 0.5, position 0.5 gives scale 0.75; at position 2 the value is 1 again.
			final float normalizedposition = Math.abs(Math.abs(position) - 1);

			view.setScaleX(normalizedposition / 2 + 0.5f);
			view.setScaleY(normalizedposition / 2 + 0.5f);

		}
	}

	public class LettersPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

		@Override
		public void onPageScrollStateChanged(int state) {}

		@Override
		public void onPageSelected(int position) {

				mCurrentPagePosition = position;
				
				if(mCurrentPagePosition == 0){
					mLetterMovePrevious.setVisibility(View.INVISIBLE);
				}
				else{
					mLetterMovePrevious.setVisibility(View.VISIBLE);
				}
				
				if(mCurrentPagePosition == DataConstants.LETTERS_OPTIONS_IMG_ID.length - 1){
					mLetterMoveNext.setVisibility(View.INVISIBLE);
				}
				else{
					mLetterMoveNext.setVisibility(View.VISIBLE);
				}
				
				// Every page change restarts the rotate-and-move run and swaps in that page's
				// clip.
				startAnimationRight();
				startPlayingLetterSound(mCurrentPagePosition);
		}
	}

	private void startPlayingLetterSound(int currentPagePosition) {

		try {
			if(mediaPlayer != null){
				// The previous clip's player is released before the next is created, so two clips
				// do not overlap.
				mediaPlayer.release();
			}
			// Page 3 asks for a raw resource named letter3; any exception from lookup, creation or
			// start is caught below and only logged.
			int resID=getResources().getIdentifier("letter"+currentPagePosition, "raw", getPackageName());

			mediaPlayer=MediaPlayer.create(LettersActivity.this,resID);
			mediaPlayer.start();

			// A visible unmute button means the user muted, so the new clip starts muted too.
			if(mImgSoundOptions.getVisibility() == View.VISIBLE){
				mediaPlayer.setVolume(0, 0);

				mImgSoundOptions.setVisibility(View.VISIBLE);
				mImgSoundOptionsMute.setVisibility(View.GONE);
			}else{
				mediaPlayer.setVolume(1, 1);

				mImgSoundOptions.setVisibility(View.GONE);
				mImgSoundOptionsMute.setVisibility(View.VISIBLE);
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
}
