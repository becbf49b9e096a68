/*
 * Shows the shape pictures in DataConstants.SHAPES_OPTIONS_IMG_ID in a swipeable pager over the
 * shared letters layout, with its own background, and plays a raw sound per page. onCreate calls
 * initFields, which wires views and listeners and then starts the star and butterfly animations
 * and the page 0 sound. Swipes and arrow taps both end in
 * LettersPageChangeListener.onPageSelected, which stores the index, sets arrow visibility, replays
 * the star and swaps the sound. Whether sound is muted is read from which of the two sound icons
 * is visible, so every method that touches the volume also flips those icons to match.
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
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.selnevel.adapters.LettersViewPagerAdapter;
import com.selnevel.utils.DataConstants;

public class ShapesActivity extends Activity implements View.OnClickListener {

	ImageView mImgSoundOptions, mImgHome, mLetterMovePrevious,
			mLetterMoveNext, mImgSoundOptionsMute;
	ImageView mImgAnimationLeft, mImgAnimationRight, mStarAnimation;
	ImageView mLetterAnimation;
	ImageView mImgButterflyAnimation, mImgButterflyStright;
	/**
	 * animationSet keeps the latest star animation for onPause, and the butterfly animations are
	 * kept so onDestroy can cancel them.
	 */
	Animation animationSet, animationButterfly, animationButterflyStright;
	private ViewPager mLettersViewPager;
	PagerAdapter mPagerAdapter;
	/**
	 * Selected page index. It is written only in onPageSelected and read by the arrows and the
	 * sound lookup.
	 */
	int mCurrentPagePosition = 0;
	/**
	 * Current page's player, rebuilt on each page change and released in onDestroy.
	 */
	MediaPlayer mediaPlayer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the letters layout. initFields only replaces its background.
		setContentView(R.layout.activity_letters);
		initFields();
	}

	private void initFields(){
		RelativeLayout mRelativeLayoutMain = (RelativeLayout) findViewById(R.id.relative_layout_container);
		// The container keeps the shared layout's ids but gets this screen's own background.
		mRelativeLayoutMain.setBackgroundResource(R.drawable.bg_main);
		mImgHome = (ImageView) findViewById(R.id.img_back_button_letters);
		mLetterMovePrevious = (ImageView) findViewById(R.id.img_letter_move_previous);
		mLetterMoveNext = (ImageView) findViewById(R.id.img_letter_move_next);
		mLetterAnimation = (ImageView) findViewById(R.id.img_letter_animation_gate);
		mStarAnimation = (ImageView) findViewById(R.id.image_animation_gate);
		mImgAnimationLeft = (ImageView) findViewById(R.id.img_animation_left);
		mImgAnimationRight = (ImageView) findViewById(R.id.img_animation_right);
		mImgButterflyAnimation = (ImageView) findViewById(R.id.img_animation_butterfly);
		mImgButterflyStright = (ImageView) findViewById(R.id.img_animation_butterfly_stright);
		mLettersViewPager = (ViewPager) findViewById(R.id.pager);
		mImgSoundOptions = (ImageView) findViewById(R.id.img_sound_option);
		mImgSoundOptionsMute = (ImageView) findViewById(R.id.img_sound_option_mute);
		mPagerAdapter = new LettersViewPagerAdapter(this, DataConstants.SHAPES_OPTIONS_IMG_ID);
		mImgHome.setOnClickListener(this);
		mLetterAnimation.setOnClickListener(this);
		mStarAnimation.setOnClickListener(this);
		mLetterMovePrevious.setOnClickListener(this);
		mLetterMoveNext.setOnClickListener(this);
		mImgSoundOptions.setOnClickListener(this);
		mImgSoundOptionsMute.setOnClickListener(this);
		mLettersViewPager.setAdapter(mPagerAdapter);
		// The first page is index 0, so the back arrow starts hidden.
		mLetterMovePrevious.setVisibility(View.INVISIBLE);
		mLettersViewPager
				.setOnPageChangeListener(new LettersPageChangeListener());
		mLettersViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		startAnimationRight();
		startAnimationButterfly();
		// onPageSelected does not run for the initial page, so its sound is started here.
		startPlayingLetterSound(mCurrentPagePosition);
	}
	
	public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
	    @Override
	    public void transformPage(View page, float position) {
	        // With p the page offset, the scale |(|p| - 1)| / 2 + 0.5 is 1.0 for the centred page,
	        // 0.75 halfway and 0.5 one full page away.
	        float normalizedposition = Math.abs(Math.abs(position) - 1);
	        page.setScaleX(normalizedposition / 2 + 0.5f);
	        page.setScaleY(normalizedposition / 2 + 0.5f);
	    }
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back_button_letters:
			finish();
			break;
		// The gate image acts as a second back button.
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
		case R.id.img_letter_move_previous:
			// Steps back only when the index is at least 1. The page change then runs
			// onPageSelected for the index, arrows, animation and sound.
			if (mLettersViewPager != null
					&& mCurrentPagePosition >= 1) {
				mLettersViewPager
						.setCurrentItem(mCurrentPagePosition - 1);
			}
			if (mCurrentPagePosition == 0) {
				mLetterMovePrevious.setVisibility(View.INVISIBLE);
			}
			break;
		

		case R.id.img_letter_move_next:
			// The last index is length - 1. With 6 shapes, indexes 0 to 4 advance and index 5 only
			// hides the button.
			if (mLettersViewPager != null
					&& mCurrentPagePosition < DataConstants.SHAPES_OPTIONS_IMG_ID.length - 1) {

				mLettersViewPager
						.setCurrentItem(mCurrentPagePosition + 1);
				// Any forward move leaves page 0, so back becomes possible.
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
	
	}

	/**
	 * This unmutes by raising both channels to full. The mute button
	 * is then shown. Nothing changes if no player exists.
	 */
	private void playSound() {
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(1, 1);
			mImgSoundOptions.setVisibility(View.GONE);
			mImgSoundOptionsMute.setVisibility(View.VISIBLE);
		}

	}

	private void muteSound() {
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(0, 0);
			mImgSoundOptions.setVisibility(View.VISIBLE);
			mImgSoundOptionsMute.setVisibility(View.GONE);
		}

	}

	/**
	 * Loads a fresh animation each time, shows the image while it runs and hides it in
	 * onAnimationEnd, so repeated calls restart the effect.
	 */
	private void startAnimationRight() {
		mImgAnimationRight.setVisibility(View.VISIBLE);
		animationSet = AnimationUtils.loadAnimation(ShapesActivity.this,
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
	 * Runs a moving tween and a frame-by-frame background on each butterfly view together.
	 */
	private void startAnimationButterfly() {
		mImgButterflyAnimation.setVisibility(View.VISIBLE);
		mImgButterflyStright.setVisibility(View.VISIBLE);
		animationButterfly = AnimationUtils.loadAnimation(ShapesActivity.this,
				R.anim.move_image_left_to_right);
		animationButterflyStright = AnimationUtils.loadAnimation(
				ShapesActivity.this, R.anim.move_stright_animation);
		mImgButterflyAnimation.startAnimation(animationButterfly);
		mImgButterflyStright.startAnimation(animationButterflyStright);

		mImgButterflyStright.setBackgroundResource(R.drawable.anim_butterfly_movement);
		// This cast holds only while the background resource is an animation-list.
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
		// Pausing stops only the star. The butterflies and the player are cleaned up in onDestroy.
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
		if(mediaPlayer != null){
			mediaPlayer.release();
		}
		
	}

	

	private void startPlayingLetterSound(int position) {
		try {
			if (mediaPlayer != null) {
				// The old player is released before a new one is made, so sounds don't overlap.
				mediaPlayer.release();
			}
			// The name comes from the page index, e.g. page 2 looks up raw/shape2. If that
			// resource is missing, getIdentifier gives 0.
			int resID = getResources().getIdentifier("shape" + position,
					"raw", getPackageName());
			// If create returns null, the following call throws into the catch, which only logs
			// it. mediaPlayer is left null and the mute buttons then do nothing.
			mediaPlayer = MediaPlayer.create(this, resID);
			mediaPlayer.start();
			// A visible unmute icon means sound was muted, so the new player is silenced. This
			// keeps the mute choice across page changes.
			if (mImgSoundOptions.isShown()) {
				mediaPlayer.setVolume(0, 0);
				mImgSoundOptions.setVisibility(View.VISIBLE);
				mImgSoundOptionsMute.setVisibility(View.GONE);
			} else {
				mediaPlayer.setVolume(1, 1);
				mImgSoundOptions.setVisibility(View.GONE);
				mImgSoundOptionsMute.setVisibility(View.VISIBLE);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	public class LettersPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			switch (position) {
			case 0:

				break;

			default:
				break;
			}

		}

		@Override
		public void onPageSelected(int position) {
			// Saved first because the checks below and the click handlers depend on it.
			mCurrentPagePosition = position;
			if (mCurrentPagePosition == 0) {
				mLetterMovePrevious.setVisibility(View.INVISIBLE);
			} else {
				mLetterMovePrevious.setVisibility(View.VISIBLE);
			}
			// Hides the next arrow on the final page and shows it everywhere else.
			if (mCurrentPagePosition == DataConstants.SHAPES_OPTIONS_IMG_ID.length - 1) {
				mLetterMoveNext.setVisibility(View.INVISIBLE);
			} else {
				mLetterMoveNext.setVisibility(View.VISIBLE);
			}
			startAnimationRight();
			startPlayingLetterSound(mCurrentPagePosition);
		}

	}

}
