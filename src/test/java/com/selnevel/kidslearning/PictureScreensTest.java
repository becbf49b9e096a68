/*
 * Parameterized Robolectric checks run once per picture screen, each row giving the activity, the
 * drawable ids its pager should show and the prefix of its clip names. Before each test the media
 * shadow treats every clip as playable, and a create listener keeps the newest MediaPlayer in
 * player so clip() can name the raw resource it plays. Tests then drive the arrows, direct page
 * changes, sound buttons, lifecycle, and the star, home and gate buttons through controller. Clips
 * are expected as prefix plus page index, e.g. prefix "number" on page 3 gives "number3".
 */
package com.selnevel.kidslearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.selnevel.utils.DataConstants;

import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The eleven picture pagers, each as the menu starts it. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PictureScreensTest {

	/**
	 * The name pattern labels each run with its third column, the clip prefix.
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "{2}")
	public static Collection<Object[]> screens() {
		return Arrays.asList(new Object[][] {
				{ LettersActivity.class, DataConstants.LETTERS_OPTIONS_IMG_ID, "letter" },
				{ NumbersActivity.class, DataConstants.NUMBERS_OPTIONS_IMG_ID, "number" },
				{ ShapesActivity.class, DataConstants.SHAPES_OPTIONS_IMG_ID, "shape" },
				{ ColorsActivity.class, DataConstants.COLORS_OPTIONS_IMG_ID, "color" },
				{ AnimalsActivity.class, DataConstants.ANIMALS_OPTIONS_IMG_ID, "animal" },
				{ FruitsActivity.class, DataConstants.FRUITS_OPTIONS_IMG_ID, "fruits" },
				{ VegetablesActivity.class, DataConstants.VEGETABLES_OPTIONS_IMG_ID, "vegetables" },
				{ VehiclesActivity.class, DataConstants.VEHICLES_OPTIONS_IMG_ID, "vehicle" },
				{ MonthsActivity.class, DataConstants.MONTHS_OPTIONS_IMG_ID, "month" },
				{ DaysActivity.class, DataConstants.DAYS_OPTIONS_IMG_ID, "day" },
				{ BodyPartsActivity.class, DataConstants.BODY_PARTS_OPTIONS_IMG_ID, "bodypart" } });
	}

	private final Class<? extends Activity> screen;
	private final Integer[] pictures;
	private final String clipPrefix;
	/**
	 * Some tests replace it, so the helpers always read the activity through it.
	 */
	private ActivityController<? extends Activity> controller;
	/**
	 * Holds the most recently created player, so after a page change it refers to the new page's
	 * player.
	 */
	private MediaPlayer player;

	public PictureScreensTest(Class<? extends Activity> screen, Integer[] pictures, String clipPrefix) {
		this.screen = screen;
		this.pictures = pictures;
		this.clipPrefix = clipPrefix;
	}

	@Before
	public void openWithClips() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// The listener fires on each MediaPlayer creation, keeping player pointed at the newest
		// one.
		ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
		controller = Robolectric.buildActivity(screen).setup();
	}

	private View view(int id) {
		return controller.get().findViewById(id);
	}

	private String clip() {
		// Maps the player's source resource id back to its entry name, e.g. "letter0".
		return controller.get().getResources().getResourceEntryName(shadowOf(player).getSourceResId());
	}

	/**
	 * Only pages the pager currently holds as child views are searched; ViewPager keeps just a
	 * window of pages around the current one, which includes the current page.
	 */
	private boolean showsPicture(ViewPager pager, int picture) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			ImageView page = (ImageView) pager.getChildAt(i);
			if (shadowOf(page.getDrawable()).getCreatedFromResId() == picture) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void arrowsPageThroughEveryPictureAndItsClip() {
		ViewPager pager = (ViewPager) view(R.id.pager);
		View previous = view(R.id.img_letter_move_previous);
		View next = view(R.id.img_letter_move_next);
		assertEquals(pictures.length, pager.getAdapter().getCount());
		// On the first page the previous arrow is hidden, and clicking it anyway must leave the
		// pager at page 0.
		assertEquals(View.INVISIBLE, previous.getVisibility());
		previous.performClick();
		assertEquals(0, pager.getCurrentItem());
		for (int i = 0; i < pictures.length; i++) {
			assertEquals(i, pager.getCurrentItem());
			assertTrue(showsPicture(pager, pictures[i]));
			assertEquals(clipPrefix + i, clip());
			assertTrue(player.isPlaying());
			// The next arrow shows on every page but the last; with n pictures it hides at index n
			// - 1.
			assertEquals(i < pictures.length - 1 ? View.VISIBLE : View.INVISIBLE, next.getVisibility());
			next.performClick();
		}
		// The click made on the last page must not move past it.
		assertEquals(pictures.length - 1, pager.getCurrentItem());
		assertEquals(View.VISIBLE, previous.getVisibility());
		previous.performClick();
		// One step back from the last page lands on index length - 2, so this test needs at least
		// two pictures.
		assertEquals(pictures.length - 2, pager.getCurrentItem());
		assertEquals(clipPrefix + (pictures.length - 2), clip());
		assertEquals(View.VISIBLE, next.getVisibility());
	}

	@Test
	public void swipeBackToTheFirstPageHidesPreviousAndPlaysItsClip() {
		ViewPager pager = (ViewPager) view(R.id.pager);
		// Direct setCurrentItem calls, not arrow clicks, show that the page-change path alone
		// updates the clip and the previous arrow.
		pager.setCurrentItem(2);
		pager.setCurrentItem(0);
		assertEquals(clipPrefix + 0, clip());
		assertEquals(View.INVISIBLE, view(R.id.img_letter_move_previous).getVisibility());
	}

	@Test
	public void pagesShrinkAsTheySlideAway() throws Exception {
		// The transformer is an inner class of each activity, found by name through reflection;
		// its constructor takes the enclosing activity.
		ViewPager.PageTransformer transformer = (ViewPager.PageTransformer) Class
				.forName(screen.getName() + "$ZoomOutPageTransformer")
				.getConstructor(screen).newInstance(controller.get());
		View page = new View(controller.get());
		// The three expected scales, 1 at position 0, 0.75 at -0.5 and 0.5 at 1, fit a scale of
		// one minus half the absolute position.
		transformer.transformPage(page, 0f);
		assertEquals(1f, page.getScaleX(), 1e-6f);
		transformer.transformPage(page, -0.5f);
		assertEquals(0.75f, page.getScaleY(), 1e-6f);
		transformer.transformPage(page, 1f);
		assertEquals(0.5f, page.getScaleX(), 1e-6f);
	}

	@Test
	public void muteCarriesToTheNextPageAndSoundOnBringsTheVolumeBack() {
		View soundOn = view(R.id.img_sound_option);
		View mute = view(R.id.img_sound_option_mute);
		// Both channels are checked, since mute must silence left and right alike.
		assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
		assertEquals(1f, shadowOf(player).getRightVolume(), 0f);
		mute.performClick();
		assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
		assertEquals(0f, shadowOf(player).getRightVolume(), 0f);
		assertEquals(View.VISIBLE, soundOn.getVisibility());
		assertEquals(View.GONE, mute.getVisibility());

		// Keeps the first player so the test can show the next page builds a new player instead of
		// reusing it.
		MediaPlayer first = player;
		view(R.id.img_letter_move_next).performClick();
		assertNotSame(first, player);
		assertEquals(clipPrefix + 1, clip());
		// The new player starts silent, so the mute state is kept by the activity and applied to
		// each new player.
		assertEquals(0f, shadowOf(player).getRightVolume(), 0f);
		assertEquals(View.VISIBLE, soundOn.getVisibility());

		soundOn.performClick();
		assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
		assertEquals(1f, shadowOf(player).getRightVolume(), 0f);
		assertEquals(View.GONE, soundOn.getVisibility());
		assertEquals(View.VISIBLE, mute.getVisibility());
	}

	@Test
	public void muteHoldsWhenTheScreenComesBack() {
		view(R.id.img_sound_option_mute).performClick();
		// Stopping and restarting runs the resume path, which must keep the mute on the player
		// instead of restoring the volume.
		controller.pause().stop();
		// The host hides a stopped screen's window until it is resumed.
		controller.get().getWindow().getDecorView().setVisibility(View.INVISIBLE);
		controller.restart().start().resume().visible();
		assertEquals(0f, shadowOf(player).getRightVolume(), 0f);
		assertEquals(View.VISIBLE, view(R.id.img_sound_option).getVisibility());
	}

	@Test
	public void withoutAPlayableClipTheScreenOpensAndTheSoundButtonsStay() {
		controller.destroy();
		// A null media info makes every clip unplayable; the screen must still open and the sound
		// buttons must still toggle.
		ShadowMediaPlayer.setMediaInfoProvider(source -> null);
		controller = Robolectric.buildActivity(screen).setup();
		view(R.id.img_sound_option_mute).performClick();
		assertEquals(View.GONE, view(R.id.img_sound_option).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.img_sound_option_mute).getVisibility());
	}

	@Test
	public void starReplaysTheSweepButterfliesFlyAndHomeOrGateCloses() {
		View sweep = view(R.id.img_animation_right);
		// Ten seconds of looper time lets the sweep started at setup finish and hide its view.
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		assertEquals(View.GONE, sweep.getVisibility());
		// The star replays the sweep, making its view visible again until the looper runs it out.
		view(R.id.image_animation_gate).performClick();
		assertEquals(View.VISIBLE, sweep.getVisibility());
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		assertEquals(View.GONE, sweep.getVisibility());
		assertTrue(((AnimationDrawable) view(R.id.img_animation_butterfly).getBackground()).isRunning());
		assertTrue(((AnimationDrawable) view(R.id.img_animation_butterfly_stright).getBackground()).isRunning());

		view(R.id.img_back_button_letters).performClick();
		assertTrue(controller.get().isFinishing());
		// Driving the lifecycle through destroy must release the player, leaving its shadow in the
		// END state.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

		// A fresh screen is built for the gate button, since the first one is already finishing.
		controller = Robolectric.buildActivity(screen).setup();
		view(R.id.img_letter_animation_gate).performClick();
		assertTrue(controller.get().isFinishing());
	}
}
