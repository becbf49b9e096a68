/*
 * Shows a swipeable pager of color pictures, built by LettersViewPagerAdapter from
 * DataConstants.COLORS_OPTIONS_IMG_ID, with previous/next arrows, a home button, star and
 * butterfly animations, a banner ad and a sound for each page. initFields wires every view once
 * from onCreate, then starts the first animations and the sound for page 0. Page changes from a
 * swipe or from an arrow's setCurrentItem go through LettersPageChangeListener, which stores
 * mCurrentPagePosition, sets the arrows, replays the star and swaps in the new page's sound. The
 * mute state is not kept in a field; it is read back from which of the two sound icons is visible.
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
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.selnevel.adapters.LettersViewPagerAdapter;
import com.selnevel.utils.DataConstants;

public class ColorsActivity extends Activity implements OnClickListener {

    ImageView mImgHome,mImgAnimationLeft,mImgAnimationRight,mLetterAnimation,
    mLetterMovePrevious,mLetterMoveNext,mStarAnimation,mImgButterflyAnimation,mImgButterflyStright,
    mImgSoundOptions,mImgSoundOptionsMute;
    private ViewPager mLettersViewPager;
    PagerAdapter mPagerAdapter;
    /**
     * Index of the selected page, written only by onPageSelected; it starts at 0 by Java default,
     * so the first sound played is the one for page 0.
     */
    int mCurrentPagePosition;
    /**
     * animationSet is reloaded on every startAnimationRight call, so it holds only the latest star
     * run, which is the one onPause cancels.
     */
    Animation animationSet,animationButterfly,animationButterflyStright;
    /**
     * Holds one player at a time: startPlayingLetterSound releases the old one before creating the
     * next, and onDestroy releases the last.
     */
    MediaPlayer mediaPlayer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letters);
        initFields();
    }

    private void initFields() {
        RelativeLayout mRlContainer = (RelativeLayout) findViewById(R.id.relative_layout_container);
        // DaysActivity also uses the activity_letters layout, and this screen sets its own
        // background on the container in code.
        mRlContainer.setBackgroundResource(R.drawable.bg_main);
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
        // The page count comes from COLORS_OPTIONS_IMG_ID, the same array whose length the
        // next-arrow and last-page checks below measure.
        mPagerAdapter=new LettersViewPagerAdapter(this,DataConstants.COLORS_OPTIONS_IMG_ID);
        mImgHome.setOnClickListener(this);
        mLetterAnimation.setOnClickListener(this);
        mStarAnimation.setOnClickListener(this);
        mLetterMovePrevious.setOnClickListener(this);
        mLetterMoveNext.setOnClickListener(this);
        mImgSoundOptions.setOnClickListener(this);
        mImgSoundOptionsMute.setOnClickListener(this);
        
        mLettersViewPager.setAdapter(mPagerAdapter);
        // The pager opens on page 0, where there is nothing to go back to; after the first page
        // change, onPageSelected sets the arrows.
        mLetterMovePrevious.setVisibility(View.INVISIBLE);
        mLettersViewPager.setOnPageChangeListener(new LettersPageChangeListener());
        mLettersViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        
       AdView mAdView = (AdView) findViewById(R.id.adView);
	   AdRequest adRequest = new AdRequest.Builder().build();
	   mAdView.loadAd(adRequest);
	   
	   // These calls come last because both animation methods use views found above; the sound
	   // call passes mCurrentPagePosition, which is still 0 here.
	   startAnimationRight();
		startAnimationButterfly();
	   startPlayingLetterSound(mCurrentPagePosition);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the home button and the gate image close the screen.
            case R.id.img_back_button_letters:
                finish();
                break;
            case R.id.img_letter_animation_gate:
                finish();
                break;  
            // Tapping the star replays its run; startAnimationRight makes the image visible again
            // first.
            case R.id.image_animation_gate:
            	startAnimationRight();
                break;  
            case R.id.img_sound_option:
                playSound();
                break;  
            case R.id.img_sound_option_mute:
                muteSound();
                break;               
            // Moves back only from page 1 or later; the pager then reports the new page to
            // onPageSelected.
            case R.id.img_letter_move_previous:
                if (mLettersViewPager != null
                        && mCurrentPagePosition >= 1)
                    mLettersViewPager.setCurrentItem(mCurrentPagePosition-1);
                    // This check sits outside the if above and runs on every tap, hiding the
                    // previous arrow whenever the position is 0.
                    if (mCurrentPagePosition == 0) {
                        mLetterMovePrevious.setVisibility(View.INVISIBLE);
                    }
                break;
            case R.id.img_letter_move_next:
                // With 10 pictures, a move is allowed from positions 0 to 8, so 8 goes to 9, the
                // last page; a tap on the last page falls through and hides the next arrow.
                if (mLettersViewPager != null
                        && mCurrentPagePosition < DataConstants.COLORS_OPTIONS_IMG_ID.length-1) {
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
     * Unmutes by setting both channels to full volume, then shows the mute icon so that the next
     * tap calls muteSound; does nothing before a player exists.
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
     * Mutes by setting volume 0 instead of pausing, so the sound keeps playing silently; the sound
     * icon now showing is the mute flag that startPlayingLetterSound reads.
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
     * Shows the right-hand image, runs rotate_and_move_image on it once and hides it when the run
     * ends; a fresh Animation is loaded each call, replacing any earlier run.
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
     * Gives each butterfly two motions at once: a view animation that moves the image and a frame
     * AnimationDrawable on its background that cycles its frames.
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
     * Keeps the arrows, the star animation and the sound in step with the pager.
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
            
            // With 10 pictures, position 0 hides the previous arrow, position 9 hides the next
            // arrow, and any position in between shows both.
            mCurrentPagePosition = position;
            if (mCurrentPagePosition == 0) {
                                
                mLetterMovePrevious.setVisibility(View.INVISIBLE);
            }
            else {
            	mLetterMovePrevious.setVisibility(View.VISIBLE);
            }
            if (mCurrentPagePosition == DataConstants.COLORS_OPTIONS_IMG_ID.length-1) {
            	mLetterMoveNext.setVisibility(View.INVISIBLE);
            }
            else {
            	mLetterMoveNext.setVisibility(View.VISIBLE);
            }
            // Every newly selected page replays the star and replaces the sound with the one for
            // that position.
            startAnimationRight();
            startPlayingLetterSound(mCurrentPagePosition);
        }

    }

    /**
     * Scales each page by its distance from the center: position 0 gives |0-1| = 1 and scale 1.0,
     * position 0.5 gives 0.5 and scale 0.75, and position 1 or -1 gives 0 and scale 0.5; only the
     * scale changes.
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
     * Only the star run is cancelled here; the butterflies and the player keep running until
     * onDestroy.
     */
    @Override
	protected void onPause() {
		super.onPause();
		if(animationSet!=null)
			animationSet.cancel();
	}
    /**
     * Cancels both butterfly view animations and releases the current player.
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
     * Plays the raw resource named "color" plus the position, so page 3 loads color3. If no such
     * resource exists, getIdentifier returns 0 and MediaPlayer.create returns null; the exception
     * from starting it is caught and printed, and mediaPlayer stays null, so the sound buttons do
     * nothing until a later page loads.
     */
    private void startPlayingLetterSound(int position)
	{
		try
		{
		// The previous page's player is released before the field is overwritten, so only one
		// page's sound plays at a time.
		if(mediaPlayer!=null)
			mediaPlayer.release();
			int resID=getResources().getIdentifier("color"+position, "raw", getPackageName());
			mediaPlayer = MediaPlayer.create(this,resID);
			mediaPlayer.start();
			// Carries the mute state across pages: if the sound icon is showing, the last page was
			// muted, so the new player starts at volume 0; otherwise it starts at full volume.
			// Both icons are reset to match.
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
