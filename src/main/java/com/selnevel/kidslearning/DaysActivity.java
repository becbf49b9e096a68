/*
 * Shows a swipeable pager of day pictures, built by LettersViewPagerAdapter from
 * DataConstants.DAYS_OPTIONS_IMG_ID, with previous/next arrows, a home button, star and butterfly
 * animations, a banner ad and a sound for each page. onCreate calls initFields, which finds the
 * views, sets listeners and the adapter, then starts the animations and the sound for page 0.
 * Swipes and arrow taps both lead to LettersPageChangeListener.onPageSelected, which updates
 * mCurrentPagePosition, the arrows, the star and the sound. Whether sound is muted is read from
 * which of the two sound icons is visible.
 */
package com.selnevel.kidslearning;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v4.view.ViewPager.PageTransformer;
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

public class DaysActivity extends Activity implements OnClickListener {

    ImageView mImgHome,mImgAnimationLeft,mImgAnimationRight,mLetterAnimation,
    mLetterMovePrevious,mLetterMoveNext,mStarAnimation,mImgButterflyAnimation,mImgButterflyStright,
    mImgSoundOptions,mImgSoundOptionsMute;
    private ViewPager mLettersViewPager;
    PagerAdapter mPagerAdapter;
    /**
     * Set only by onPageSelected; its default of 0 makes the opening sound the one for page 0.
     */
    int mCurrentPagePosition;
    /**
     * animationSet is replaced on each startAnimationRight call, so onPause can cancel only the
     * latest star run.
     */
    Animation animationSet,animationButterfly,animationButterflyStright;
    /**
     * The single live player, released and replaced on every page change and released in
     * onDestroy.
     */
    MediaPlayer mediaPlayer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letters);
        initFields();
    }

    /**
     * Unlike ColorsActivity, this screen leaves the container background as the layout defines it.
     */
    private void initFields() {
        mImgHome=(ImageView)findViewById(R.id.img_back_button_letters);
        mLetterMovePrevious=(ImageView)findViewById(R.id.img_letter_move_previous);
        mLetterMoveNext=(ImageView)findViewById(R.id.img_letter_move_next);
        mLetterAnimation=(ImageView)findViewById(R.id.img_letter_animation_gate);
        mStarAnimation=(ImageView)findViewById(R.id.image_animation_gate);
        mImgAnimationLeft=(ImageView)findViewById(R.id.img_animation_left);
        mImgAnimationRight=(ImageView)findViewById(R.id.img_animation_right);
        mImgButterflyAnimation=(ImageView)findViewById(R.id.img_animation_butterfly);
        mImgSoundOptions=(ImageView)findViewById(R.id.img_sound_option);
        mImgSoundOptionsMute=(ImageView)findViewById(R.id.img_sound_option_mute);
        mImgButterflyStright=(ImageView)findViewById(R.id.img_animation_butterfly_stright);
        
        mLettersViewPager=(ViewPager)findViewById(R.id.pager);
        // DAYS_OPTIONS_IMG_ID fixes the page count, and the arrow checks below compare positions
        // against its length.
        mPagerAdapter=new LettersViewPagerAdapter(this,DataConstants.DAYS_OPTIONS_IMG_ID);
        mImgHome.setOnClickListener(this);
        mLetterAnimation.setOnClickListener(this);
        mStarAnimation.setOnClickListener(this);
        mLetterMovePrevious.setOnClickListener(this);
        mLetterMoveNext.setOnClickListener(this);
        mImgSoundOptions.setOnClickListener(this);
        mImgSoundOptionsMute.setOnClickListener(this);
        
        mLettersViewPager.setAdapter(mPagerAdapter);
        // The pager opens on page 0, so there is no earlier page to go to.
        mLetterMovePrevious.setVisibility(View.INVISIBLE);
        mLettersViewPager.setOnPageChangeListener(new LettersPageChangeListener());
        mLettersViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        
        AdView mAdView = (AdView) findViewById(R.id.adView);
		   AdRequest adRequest = new AdRequest.Builder().build();
		   mAdView.loadAd(adRequest);
		   
		   // These calls need the views found above, so they run last; the sound call sees
		   // position 0.
		   startAnimationRight();
			startAnimationButterfly();
		   startPlayingLetterSound(mCurrentPagePosition);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The home button and the gate image both end the activity.
            case R.id.img_back_button_letters:
                finish();
                break;
            case R.id.img_letter_animation_gate:
                finish();
                break;  
            // A tap on the star shows the image again and replays its run.
            case R.id.image_animation_gate:
            	startAnimationRight();
                break;   
            case R.id.img_sound_option:
                playSound();
                break;  
            case R.id.img_sound_option_mute:
                muteSound();
                break;                  
            // Goes back only when the position is at least 1; the pager then calls onPageSelected
            // with the new page.
            case R.id.img_letter_move_previous:
                if (mLettersViewPager != null
                        && mCurrentPagePosition >= 1)
                    mLettersViewPager.setCurrentItem(mCurrentPagePosition-1);
                    // This if is not inside the one above, so it runs on every tap and hides the
                    // previous arrow at position 0.
                    if (mCurrentPagePosition == 0) {
                        mLetterMovePrevious.setVisibility(View.INVISIBLE);
                    }
                break;
            case R.id.img_letter_move_next:
                // With 7 pictures, a move is allowed from positions 0 to 5, so 5 goes to 6, the
                // last page; on the last page the tap falls through and hides the next arrow.
                if (mLettersViewPager != null
                        && mCurrentPagePosition < DataConstants.DAYS_OPTIONS_IMG_ID.length-1) {
                    mLettersViewPager.setCurrentItem(mCurrentPagePosition+1);
                    mLetterMovePrevious.setVisibility(View.VISIBLE);
                    break;
                }
                mLetterMoveNext.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void startLetterAnimationLeft(int position) {
    }
    
    /**
     * Restores full volume and shows the mute icon so that the next tap on it mutes again; has no
     * effect before a player exists.
     */
    private void playSound()
    {
    	if(mediaPlayer!=null)
		{	
			mediaPlayer.setVolume(1, 1);
			mImgSoundOptions.setVisibility(View.GONE);
			mImgSoundOptionsMute.setVisibility(View.VISIBLE);
		}
    }
    
    /**
     * Mutes with volume 0 while playback continues; the visible sound icon then records the muted
     * state for the next page.
     */
    private void muteSound()
    {
    	if(mediaPlayer!=null)
		{
			mediaPlayer.setVolume(0, 0);
			mImgSoundOptions.setVisibility(View.VISIBLE);
			mImgSoundOptionsMute.setVisibility(View.GONE);
		}
    }
    
    /**
     * Runs rotate_and_move_image once on the right-hand image and hides it in onAnimationEnd; each
     * call loads a new Animation.
     */
    private void startAnimationRight()
    {
    	mImgAnimationRight.setVisibility(View.VISIBLE);
        animationSet = AnimationUtils.loadAnimation(this,
                R.anim.rotate_and_move_image);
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
     * Starts a moving view animation and a frame AnimationDrawable on each butterfly image.
     */
    private void startAnimationButterfly()
    {
    	mImgButterflyAnimation.setVisibility(View.VISIBLE);
    	mImgButterflyStright.setVisibility(View.VISIBLE);
    	animationButterfly = AnimationUtils.loadAnimation(this,
                R.anim.move_image_left_to_right);
    	animationButterflyStright = AnimationUtils.loadAnimation(this,
                R.anim.move_stright_animation);
        mImgButterflyAnimation.startAnimation(animationButterfly);
        mImgButterflyStright.startAnimation(animationButterflyStright);
        mImgButterflyStright.setBackgroundResource(R.drawable.anim_butterfly_movement);

     // Get the background, which has been compiled to an AnimationDrawable object.
     AnimationDrawable mButterflyStrightAnimation = (AnimationDrawable) mImgButterflyStright.getBackground();

     // Start the animation (looped playback by default).
     mButterflyStrightAnimation.start();
     
     mImgButterflyAnimation.setBackgroundResource(R.drawable.anim_butterfly_movement_violet);

     // Get the background, which has been compiled to an AnimationDrawable object.
     AnimationDrawable mButterflyAnimation = (AnimationDrawable) mImgButterflyAnimation.getBackground();

     // Start the animation (looped playback by default).
     mButterflyAnimation.start();
     
    }

    /**
     * Keeps the arrows, the star and the sound in step with the pager.
     */
    public class LettersPageChangeListener implements OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {
            switch (position) {
                default:
                    break;
            }
        }

        @Override
        public void onPageSelected(int position) {
        	mCurrentPagePosition = position;
            // With 7 pictures, position 0 hides the previous arrow, position 6 hides the next
            // arrow, and positions 1 to 5 show both.
            if (mCurrentPagePosition == 0) {
                                
                mLetterMovePrevious.setVisibility(View.INVISIBLE);
            }
            else {
            	mLetterMovePrevious.setVisibility(View.VISIBLE);
            }
            if (mCurrentPagePosition == DataConstants.DAYS_OPTIONS_IMG_ID.length-1) {
            	mLetterMoveNext.setVisibility(View.INVISIBLE);
            }
            else {
            	mLetterMoveNext.setVisibility(View.VISIBLE);
            }
            // Each selected page replays the star and loads the sound for that position.
            startAnimationRight();
            startPlayingLetterSound(mCurrentPagePosition);
        }

    }

    /**
     * Shrinks pages as they move off center: position 0 gives scale 1.0, position 0.5 gives
     * |0.5-1| = 0.5 and scale 0.75, and position 1 or -1 gives scale 0.5.
     */
    public class ZoomOutPageTransformer implements PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            float normalizedposition = Math.abs(Math.abs(position) - 1);
            view.setScaleX(normalizedposition / 2 + 0.5f);
            view.setScaleY(normalizedposition / 2 + 0.5f);
        }
    }
    /**
     * Cancels only the star run; the butterflies and the player are left to onDestroy.
     */
    @Override
	protected void onPause() {
		super.onPause();
		if(animationSet!=null)
			animationSet.cancel();
	}
    /**
     * Cancels the butterfly view animations and releases the current player.
     */
    @Override
	protected void onDestroy() {
		super.onDestroy();
		if(animationButterfly!=null)
			animationButterfly.cancel();
		if(animationButterflyStright!=null)
			animationButterflyStright.cancel();
		if(mediaPlayer!=null)
			mediaPlayer.release();
	}
    
    /**
     * Plays the raw resource named "day" plus the position, so page 2 loads day2. If that name
     * does not resolve, MediaPlayer.create gives null and the exception from starting it is caught
     * and printed, leaving mediaPlayer null.
     */
    private void startPlayingLetterSound(int position)
	{
		try
		{
		// The old player is released first, so one page's sound never overlaps the next.
		if(mediaPlayer!=null)
			mediaPlayer.release();
			int resID=getResources().getIdentifier("day"+position, "raw", getPackageName());
			mediaPlayer = MediaPlayer.create(this,resID);
			mediaPlayer.start();
			// A visible sound icon means the previous page was muted, so the new player starts at
			// volume 0; otherwise it starts at full volume. The icons are then set to match.
			if(mImgSoundOptions.isShown())
			{
				mediaPlayer.setVolume(0, 0);
				mImgSoundOptions.setVisibility(View.VISIBLE);
				mImgSoundOptionsMute.setVisibility(View.GONE);	
			}
			else
			{
				mediaPlayer.setVolume(1, 1);
				mImgSoundOptions.setVisibility(View.GONE);
				mImgSoundOptionsMute.setVisibility(View.VISIBLE);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		
	}
    
    
}
