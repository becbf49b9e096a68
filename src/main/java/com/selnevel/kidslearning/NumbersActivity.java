/*
 * Shows the pictures in DataConstants.NUMBERS_OPTIONS_IMG_ID in a swipeable pager and plays a
 * matching raw sound for each page. onCreate calls initFields once, which wires every view and
 * listener and then starts the star and butterfly animations and the sound for page 0. Every page
 * change, whether from a swipe or from the arrow buttons, arrives in LettersPageChangeListener.
 * That listener stores the index, fixes the arrow visibility, replays the star animation and swaps
 * the sound. The mute state lives in no field. It is read back from which sound icon is visible,
 * so playSound, muteSound and startPlayingLetterSound must always leave the two icons opposite.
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

public class NumbersActivity extends Activity implements View.OnClickListener {

	ImageView mImgSoundOptions, mImgHome, mLetterMovePrevious,
			mLetterMoveNext, mImgSoundOptionsMute;
	ImageView mImgAnimationLeft, mImgAnimationRight, mStarAnimation;
	ImageView mLetterAnimation;
	ImageView mImgButterflyAnimation, mImgButterflyStright;
	/**
	 * animationSet holds the most recent star animation so onPause can cancel it, and the two
	 * butterfly animations are kept for onDestroy.
	 */
	Animation animationSet, animationButterfly, animationButterflyStright;
	private ViewPager mLettersViewPager;
	PagerAdapter mPagerAdapter;
	/**
	 * Player for the current page's sound. It is replaced on every page change and released in
	 * onDestroy.
	 */
	MediaPlayer mediaPlayer;
/**
 * Index of the selected page. Only onPageSelected writes it, and the arrow clicks read it.
 */
int mCurrentPagePosition = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initFields, because every findViewById there looks into
		// it.
		setContentView(R.layout.activity_letters);
		initFields();
	}

	private void initFields(){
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
		mLettersViewPager = (ViewPager) findViewById(R.id.pager);
		mPagerAdapter = new LettersViewPagerAdapter(this, DataConstants.NUMBERS_OPTIONS_IMG_ID);
		mImgHome.setOnClickListener(this);
		mLetterAnimation.setOnClickListener(this);
		mStarAnimation.setOnClickListener(this);
		mLetterMovePrevious.setOnClickListener(this);
		mLetterMoveNext.setOnClickListener(this);
		mLettersViewPager.setAdapter(mPagerAdapter);
		// The pager opens on page 0, so there is nothing to go back to yet.
		mLetterMovePrevious.setVisibility(View.INVISIBLE);
		mImgSoundOptions.setOnClickListener(this);
		mImgSoundOptionsMute.setOnClickListener(this);
		mLettersViewPager
				.setOnPageChangeListener(new LettersPageChangeListener());
		mLettersViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		startAnimationRight();
		startAnimationButterfly();
		// Plays the first page's sound here, because onPageSelected only runs on later changes.
		startPlayingLetterSound(mCurrentPagePosition);
	}
	
	public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
	    @Override
	    public void transformPage(View page, float position) {
	        // position is 0 for the centred page and ±1 for a page one width away, so the scale
	        // |(|p| - 1)| / 2 + 0.5 gives 1.0 at 0, 0.75 at ±0.5 and 0.5 at ±1.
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
		// Tapping the gate image closes the screen just like the back button.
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
			// Goes back only from index 1 or higher. setCurrentItem leads to onPageSelected, which
			// updates the index, the arrows, the animation and the sound.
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
			// The last valid index is length - 1. With 10 images the button advances from indexes
			// 0 to 8 and on 9 only hides itself.
			if (mLettersViewPager != null
					&& mCurrentPagePosition < DataConstants.NUMBERS_OPTIONS_IMG_ID.length - 1) {

				mLettersViewPager
						.setCurrentItem(mCurrentPagePosition + 1);
				// After leaving page 0 there is a previous page again.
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
	 * This unmutes. Both channels go to full. The icons swap
	 * so the mute button shows. It does nothing while there is no player.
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
	 * Reloads the animation on each call and shows the image, then onAnimationEnd hides it, so
	 * each page change replays it from the start.
	 */
	private void startAnimationRight() {
		mImgAnimationRight.setVisibility(View.VISIBLE);
		animationSet = AnimationUtils.loadAnimation(NumbersActivity.this,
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
	 * Each butterfly runs a tween animation that moves the view and a frame animation on its
	 * background at the same time.
	 */
	private void startAnimationButterfly() {
		mImgButterflyAnimation.setVisibility(View.VISIBLE);
		mImgButterflyStright.setVisibility(View.VISIBLE);
		animationButterfly = AnimationUtils.loadAnimation(NumbersActivity.this,
				R.anim.move_image_left_to_right);
		animationButterflyStright = AnimationUtils.loadAnimation(
				NumbersActivity.this, R.anim.move_stright_animation);
		mImgButterflyAnimation.startAnimation(animationButterfly);
		mImgButterflyStright.startAnimation(animationButterflyStright);

		mImgButterflyStright.setBackgroundResource(R.drawable.anim_butterfly_movement);
		// The background must be an animation-list drawable for this cast to succeed.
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
		// Only the star animation is stopped on pause. The butterflies and the player are handled
		// in onDestroy.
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
				// Releases the previous page's player first so two sounds never overlap.
				mediaPlayer.release();
			}
			// Builds the raw resource name from the page index, e.g. page 3 looks up raw/number3.
			// getIdentifier returns 0 when no such resource exists.
			int resID = getResources().getIdentifier("number" + position,
					"raw", getPackageName());
			// MediaPlayer.create returns null if the resource can't be opened. The next call then
			// throws, the catch only logs it, and mediaPlayer stays null, so the mute buttons do
			// nothing.
			mediaPlayer = MediaPlayer.create(this, resID);
			mediaPlayer.start();
			// A visible unmute icon means the user muted earlier, so the new player starts silent.
			// Otherwise it plays at full volume, which carries the choice across pages.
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
			// Stored first, since the rest of this method and the click handlers read the field.
			mCurrentPagePosition = position;
			if (mCurrentPagePosition == 0) {
				mLetterMovePrevious.setVisibility(View.INVISIBLE);
			} else {
				mLetterMovePrevious.setVisibility(View.VISIBLE);
			}
			// On the last index there is no next page, so the next arrow is hidden.
			if (mCurrentPagePosition == DataConstants.NUMBERS_OPTIONS_IMG_ID.length - 1) {
				mLetterMoveNext.setVisibility(View.INVISIBLE);
			} else {
				mLetterMoveNext.setVisibility(View.VISIBLE);
			}
			startAnimationRight();
			startPlayingLetterSound(mCurrentPagePosition);
		}

	}

}
