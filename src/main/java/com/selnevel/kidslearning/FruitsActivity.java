/*
 * Pages through fruit pictures in a ViewPager, plays a matching sound for each page and lets the
 * child mute or unmute it, with decorative star and butterfly animations and a banner ad.
 * initFields wires the views and installs the adapter built from
 * DataConstants.FRUITS_OPTIONS_IMG_ID, the page listener and the zoom transformer, then plays the
 * first page's sound. Arrow taps and swipes both lead to LettersPageChangeListener.onPageSelected,
 * which stores mCurrentPagePosition, sets arrow visibility, replays the star sweep and swaps the
 * sound. mediaPlayer holds one player at a time: each new page releases the old one, and onDestroy
 * releases the last.
 */
package com.selnevel.kidslearning;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.selnevel.adapters.LettersViewPagerAdapter;
import com.selnevel.utils.DataConstants;

public class FruitsActivity extends Activity implements OnClickListener{

	ImageView mImgHome;
	ImageView mImgSoundOptions;
	ImageView mImgSoundOptionsMute;
	ImageView mLetterMovePrevious;
	ImageView mLetterMoveNext;
	ImageView mLetterAnimation;
	ImageView mStarAnimation;
	ImageView mImgAnimationLeft;
	ImageView mImgAnimationRight;
	ImageView mImgButterflyAnimation;
	ImageView mImgButterflyStright;
	Animation animationSet;
	Animation animationButterfly;
	Animation animationButterflyStright;
	/**
	 * Zero-based index of the shown page, written only in onPageSelected and read by the arrows
	 * and the sound lookup. It starts at 0, so the first sound played is for page 0.
	 */
	int mCurrentPagePosition;
	private ViewPager mLettersViewPager;
	PagerAdapter mPagerAdapter;
	/**
	 * Player for the current page's sound; it is null until the first successful create and is
	 * replaced on every page change.
	 */
	MediaPlayer mediaPlayer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_letters);
		initFields();
	}
	/**
	 * The previous arrow starts INVISIBLE because the pager opens on page 0. The next arrow keeps
	 * its layout visibility until a page change.
	 */
	private void initFields(){
		mImgHome = (ImageView)findViewById(R.id.img_back_button_letters);
		mLetterMovePrevious = (ImageView)findViewById(R.id.img_letter_move_previous);
		mLetterMoveNext = (ImageView)findViewById(R.id.img_letter_move_next);
		mLetterAnimation = (ImageView)findViewById(R.id.img_letter_animation_gate);
		mStarAnimation = (ImageView)findViewById(R.id.image_animation_gate);
		mImgAnimationLeft = (ImageView)findViewById(R.id.img_animation_left);
		mImgAnimationRight = (ImageView)findViewById(R.id.img_animation_right);
		mImgButterflyAnimation = (ImageView)findViewById(R.id.img_animation_butterfly);
		mImgSoundOptions = (ImageView)findViewById(R.id.img_sound_option);
		mImgSoundOptionsMute = (ImageView)findViewById(R.id.img_sound_option_mute);
		mImgButterflyStright = (ImageView)findViewById(R.id.img_animation_butterfly_stright);
		mLettersViewPager = (ViewPager)findViewById(R.id.pager);
		mPagerAdapter = new LettersViewPagerAdapter(this, DataConstants.FRUITS_OPTIONS_IMG_ID);
		mImgHome.setOnClickListener(this);
		mLetterAnimation.setOnClickListener(this);
		mStarAnimation.setOnClickListener(this);
		mLetterMovePrevious.setOnClickListener(this);
		mLetterMoveNext.setOnClickListener(this);	
		mImgSoundOptions.setOnClickListener(this);
		mImgSoundOptionsMute.setOnClickListener(this);
		mLettersViewPager.setAdapter(mPagerAdapter);
		mLetterMovePrevious.setVisibility(View.INVISIBLE);
		mLettersViewPager.setOnPageChangeListener(new LettersPageChangeListener());
		mLettersViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
		
		// Requests a banner ad for this layout's adView with a default AdRequest.
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
		startAnimationRight();
		startAnimationButterfly();
		// Plays the opening page's sound here; onPageSelected handles every later page.
		startPlayingLetterSound(mCurrentPagePosition);
		
	}
	@Override
	public void onClick(View view) {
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
		case R.id.img_sound_option:
			playSound();
			break;	
		case R.id.img_sound_option_mute:
			muteSound();
			break;
		// Steps back one page only when not already on the first page. The check for 0 hides the
		// arrow when the tap came while on page 0.
		case R.id.img_letter_move_previous:
			if (mLettersViewPager != null){
				if(mCurrentPagePosition>=1){
					mLettersViewPager.setCurrentItem(mCurrentPagePosition-1);
				}
			}
			if(mCurrentPagePosition==0){
				mLetterMovePrevious.setVisibility(View.INVISIBLE);
			}
			break;
		case R.id.img_letter_move_next:
			// This test fails only on the last page, where the next arrow is hidden instead.
			if (mLettersViewPager != null && mCurrentPagePosition<DataConstants.FRUITS_OPTIONS_IMG_ID.length-1){
				mLettersViewPager.setCurrentItem(mCurrentPagePosition+1);
				mLetterMovePrevious.setVisibility(View.VISIBLE);
			}else{
				mLetterMoveNext.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Keeps both arrows, the star sweep and the sound in step with the page, however the page
	 * changed.
	 */
	public class LettersPageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			switch (position) {
			default:
				break;
			}

		}

		@Override
		public void onPageSelected(int position) {
			// Hides the previous arrow on page 0 and the next arrow on the last page. With 10
			// fruits, for example, page 9 hides next and shows previous.
			mCurrentPagePosition = position;
			if(mCurrentPagePosition==0){
				mLetterMovePrevious.setVisibility(View.INVISIBLE);
			}else{
				mLetterMovePrevious.setVisibility(View.VISIBLE);
			}
			if(mCurrentPagePosition==DataConstants.FRUITS_OPTIONS_IMG_ID.length-1){
				mLetterMoveNext.setVisibility(View.INVISIBLE);
			}else{
				mLetterMoveNext.setVisibility(View.VISIBLE);
			}
			startAnimationRight();
			startPlayingLetterSound(mCurrentPagePosition);
		}
	}
	private void startLetterAnimationLeft(int position){

	}
	/**
	 * Scales each page by its distance from the centre slot: position 0 gives scale 1, ±0.5 gives
	 * 0.75 and ±1 gives 0.5. Beyond ±1 the formula grows again; position 2, for example, gives
	 * |2−1| = 1 and scale 1.
	 */
	public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
	    @Override
	    public void transformPage(View view, float position){
	        float normalizedposition = Math.abs( Math.abs( position ) - 1 );
	        view.setScaleX( normalizedposition / 2  + 0.5f );
	        view.setScaleY( normalizedposition / 2  + 0.5f );
	    } 
	}
	/**
	 * Does nothing when no player exists, so the icons then stay as they are.
	 */
	private void playSound(){
		if(mediaPlayer!=null){
			// Both channels go back to 1. The visible button then switches to mute.
			mediaPlayer.setVolume(1f, 1f);
			mImgSoundOptions.setVisibility(View.GONE);
			mImgSoundOptionsMute.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Mutes both channels and shows the sound icon so that the next tap can unmute. The visible
	 * icon therefore records the state that startPlayingLetterSound reads.
	 */
	private void muteSound(){
		if(mediaPlayer!=null){
			mediaPlayer.setVolume(0f, 0f);
			mImgSoundOptions.setVisibility(View.VISIBLE);
			mImgSoundOptionsMute.setVisibility(View.GONE);
		}
	}
	/**
	 * Loads a fresh sweep into animationSet on each call, so onPause cancels the latest one. The
	 * image is hidden again when the sweep ends.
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
	 * Runs each butterfly's cross-screen view animation together with its frame-by-frame
	 * background. The background is set before it is cast to AnimationDrawable and started.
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
	 * Only the star sweep is cancelled here; the sound keeps playing, and the butterflies run
	 * until onDestroy.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (animationSet != null) {
			animationSet.cancel();
		}
	}
	/**
	 * Releases the last player along with stopping the butterfly animations.
	 */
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
	 * Releases the previous player before creating the next, so at most one player exists. The raw
	 * resource is looked up by name; page 3, for example, loads fruits3.
	 */
	private void startPlayingLetterSound(int position){
		try{
			if(mediaPlayer!=null){
				mediaPlayer.release();
			}
			int resID=getResources().getIdentifier("fruits"+position , "raw", getPackageName());
			mediaPlayer = MediaPlayer.create(this, resID);
			mediaPlayer.start();
			// A visible sound icon means the user muted, so the new player starts silent and the
			// icons keep that state; otherwise it plays at full volume.
			if(mImgSoundOptions.isShown()){
				mediaPlayer.setVolume(0f, 0f);
				mImgSoundOptions.setVisibility(View.VISIBLE);
				mImgSoundOptionsMute.setVisibility(View.GONE);
			}else{
				mediaPlayer.setVolume(1f, 1f);
				mImgSoundOptions.setVisibility(View.GONE);
				mImgSoundOptionsMute.setVisibility(View.VISIBLE);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	
	}


	


}
