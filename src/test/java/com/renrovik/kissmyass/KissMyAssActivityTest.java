/*
 * Launches the game activity under Robolectric before each test, with media players made creatable
 * and the newest one recorded. The tests then check the screen layout, the first-launch dialog,
 * kisses dispatched to the picture and a touch from a foreign view. The layout children are found
 * by index (banner, picture, footer), so any change to that order breaks every test.
 */
package com.renrovik.kissmyass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class KissMyAssActivityTest {
	private ActivityController<KissMyAssActivity> _controller;
	private KissMyAssActivity _activity;
	private LinearLayout _mainLayout;
	private TextView _footer;
	private ShadowMediaPlayer _lastPlayer;

	@Before
	public void launch() {
		// Gives every media source a default media info, so the shadow player accepts any clip the
		// activity loads.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// Each new player overwrites this field, so lastClip always names the clip of the most
		// recently created player.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> _lastPlayer = shadow);
		_controller = Robolectric.buildActivity(KissMyAssActivity.class).setup();
		_activity = _controller.get();
		_mainLayout = _activity.findViewById(R.id.mainLayout);
		_footer = (TextView) _mainLayout.getChildAt(2);
	}

	/**
	 * Returns the resource entry name, such as "kiss", of the newest player's source.
	 */
	private String lastClip() {
		return _activity.getResources().getResourceEntryName(_lastPlayer.getSourceResId());
	}

	private static boolean touch(View view, int action, float x, float y) {
		// The arguments are down time, event time, action, x, y and meta state. The result is
		// whether the view consumed the touch.
		return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void launchShowsBannerPictureAndFooterOnScreenAndCloses() {
		assertEquals(3, _mainLayout.getChildCount());
		assertTrue(_mainLayout.getChildAt(0) instanceof AdView);
		KissingView picture = (KissingView) _mainLayout.getChildAt(1);
		assertEquals(R.drawable.justin_bieber_kiss, shadowOf(picture.getDrawable()).getCreatedFromResId());
		// The picture sits directly below the 50-high banner slot.
		assertEquals(50, picture.getTop());
		assertEquals(320, picture.getWidth());
		assertEquals(290, picture.getHeight());
		assertEquals("You know what to do!", _footer.getText().toString());
		_controller.destroy();
		assertTrue(_activity.isDestroyed());
	}

	@Test
	public void instructionsShowOnTheFirstLaunchOnly() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(shadowOf(dialog).isCancelable());
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Kissing ass is an art"));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(_activity.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// A second launch must not create a new dialog, so the latest dialog is still the one
		// already dismissed.
		Robolectric.buildActivity(KissMyAssActivity.class).setup();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aKissOnTheSpotScoresTopAndATapFarOffIsADisaster() throws InterruptedException {
		View picture = _mainLayout.getChildAt(1);
		Vibrator vibrator = _activity.getSystemService(Vibrator.class);
		// The press is consumed, clears the footer and plays the "kiss" clip before any score is
		// known.
		assertTrue(touch(picture, MotionEvent.ACTION_DOWN, 144, 282));
		assertEquals("", _footer.getText().toString());
		assertEquals("kiss", lastClip());
		// Holds the press for 1250 ms of real time. The regex below accepts any top-band score
		// from 85 to 99.
		Thread.sleep(1250);
		touch(picture, MotionEvent.ACTION_UP, 144, 282);
		assertTrue(_footer.getText().toString(), _footer.getText().toString().matches("Oh Yeah\\.\\.\\. \\((8[5-9]|9\\d)%\\)"));
		assertEquals(300, shadowOf(vibrator).getMilliseconds());
		assertEquals("oh_yeah", lastClip());

		// Clearing the vibrator makes the 0 ms check below belong to the second kiss only.
		shadowOf(vibrator).reset();
		// A release at the same corner, with no wait, lands far from the spot.
		touch(picture, MotionEvent.ACTION_DOWN, 0, 0);
		touch(picture, MotionEvent.ACTION_UP, 0, 0);
		assertTrue(_footer.getText().toString().startsWith("Disaster. Learn to kiss ass."));
		assertEquals(0, shadowOf(vibrator).getMilliseconds());
		assertEquals("kiss2", lastClip());
	}

	@Test
	public void aTouchFromAnotherViewIsIgnored() {
		// Calls the listener directly with the footer as source. It must return false and leave
		// the footer text unchanged.
		assertFalse(_activity.onTouch(_footer, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 144, 282, 0)));
		assertEquals("You know what to do!", _footer.getText().toString());
	}
}
