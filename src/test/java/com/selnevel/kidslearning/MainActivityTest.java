/*
 * Walks the twelve menu labels of the main screen: each must show its expected text, a click must
 * start the matching activity, and that activity, built from the very intent the click produced,
 * must open without finishing. The three arrays are parallel, so index i pairs a label id, its
 * text and its screen class.
 */
package com.selnevel.kidslearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final int[] LABELS = { R.id.txt_letters, R.id.txt_numbers, R.id.txt_shapes,
			R.id.txt_colors, R.id.txt_animals, R.id.txt_friuts, R.id.txt_vegetables,
			R.id.txt_vehicles, R.id.txt_months, R.id.txt_days, R.id.txt_fingers,
			R.id.txt_bodyparts };
	private static final String[] NAMES = { "Letters", "Numbers", "Shapes", "Colors", "Animals",
			"Fruits", "Vegetables", "Vehicles", "Months", "Days", "Finger count", "Body parts" };
	private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(
			LettersActivity.class, NumbersActivity.class, ShapesActivity.class,
			ColorsActivity.class, AnimalsActivity.class, FruitsActivity.class,
			VegetablesActivity.class, VehiclesActivity.class, MonthsActivity.class,
			DaysActivity.class, FingerCountActivity.class, BodyPartsActivity.class);

	@Test
	public void eachLabelOpensItsScreen() {
		// Every clip reports a 60000 ms duration and no preparation delay, so screens that play a
		// sound as they open can prepare it.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (int i = 0; i < LABELS.length; i++) {
			TextView label = (TextView) main.findViewById(LABELS[i]);
			assertEquals(NAMES[i], label.getText().toString());
			label.performClick();
			// Takes the intent the click queued; Robolectric records it rather than launching the
			// activity.
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(SCREENS.get(i).getName(), intent.getComponent().getClassName());
			// Building from the captured intent gives the screen whatever the menu put into it.
			Activity screen = Robolectric.buildActivity(SCREENS.get(i), intent).setup().get();
			assertFalse(screen.isFinishing());
		}
	}
}
