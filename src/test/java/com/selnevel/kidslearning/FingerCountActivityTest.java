/*
 * Robolectric checks of the finger-counting screen: a spin must settle on one of ten finger
 * pictures, both at start and after a tap on refresh, and the home and gate buttons must each
 * close the screen. Finger images are read back as the resource id they were drawn from.
 */
package com.selnevel.kidslearning;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.animation.Animation;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FingerCountActivityTest {

	/**
	 * The ten drawables a spin may settle on; any other resource id fails the membership checks.
	 */
	private static final List<Integer> FINGERS = Arrays.asList(R.drawable.finger_one,
			R.drawable.finger_two, R.drawable.finger_three, R.drawable.finger_four,
			R.drawable.finger_five, R.drawable.finger_six, R.drawable.finger_seven,
			R.drawable.finger_eight, R.drawable.finger_nine, R.drawable.finger_ten);

	/**
	 * Returns the resource id the view's current drawable was created from, as recorded by
	 * Robolectric's shadow.
	 */
	private static int picture(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void spinLandsOnAFingerAndRefreshSpinsAgain() {
		Activity activity = Robolectric.buildActivity(FingerCountActivity.class).setup().get();
		ImageView finger = (ImageView) activity.findViewById(R.id.img_finger_img);
		// Five seconds of looper time lets the spin started at setup finish and show its result.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertTrue(FINGERS.contains(picture(finger)));

		// Resetting to the generic picture makes the later check see a picture set by the new
		// spin, not one left from the first.
		finger.setImageResource(R.drawable.fingers);
		activity.findViewById(R.id.img_finger_refresh).performClick();
		Animation spin = finger.getAnimation();
		// The animation must still be running right after the click, which proves the tap started
		// a fresh spin.
		assertFalse(spin.hasEnded());
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertTrue(spin.hasEnded());
		assertTrue(FINGERS.contains(picture(finger)));
	}

	@Test
	public void homeAndGateClose() {
		// Each button gets a fresh activity, since one click already finishes the screen.
		for (int button : new int[] { R.id.img_back_button_letters, R.id.img_letter_animation_gate }) {
			Activity activity = Robolectric.buildActivity(FingerCountActivity.class).setup().get();
			activity.findViewById(button).performClick();
			assertTrue(activity.isFinishing());
		}
	}
}
