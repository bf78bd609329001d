/*
 * Prints a full play session to standard output. It clicks through the first-launch dialog if it
 * shows, then prints the starting footer. For each kiss it prints the footer, the vibration length
 * and the name of the newest sound clip.
 */
package com.renrovik.kissmyass;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: launches the game on Robolectric, the host's stand-in, and plays the kisses given as
 * -Dkisses="x,y,ms ...", each a press at x,y on the picture held for ms milliseconds.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	/**
	 * Set by the media player create listener. It is read after each kiss to name the clip last
	 * created.
	 */
	private ShadowMediaPlayer _lastPlayer;

	@Test
	public void play() throws InterruptedException {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		ShadowMediaPlayer.setCreateListener((player, shadow) -> _lastPlayer = shadow);
		KissMyAssActivity activity = Robolectric.buildActivity(KissMyAssActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Only a showing dialog is echoed and confirmed, so a launch without one goes straight to
		// play.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog: " + shadowOf(dialog).getMessage() + "\n[Ok]");
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		}
		LinearLayout mainLayout = activity.findViewById(R.id.mainLayout);
		View picture = mainLayout.getChildAt(1);
		TextView footer = (TextView) mainLayout.getChildAt(2);
		System.out.println("Footer: " + footer.getText());
		Vibrator vibrator = activity.getSystemService(Vibrator.class);
		// The property is trimmed and split on whitespace. An unset property yields one empty
		// entry, which is skipped. For example, "144,282,1250 0,0,0" gives two kisses.
		for (String kiss : System.getProperty("kisses", "").trim().split("\\s+")) {
			if (kiss.isEmpty()) {
				continue;
			}
			// Each entry must have three comma-separated parts: x and y as floats, and a hold time
			// in milliseconds as a long.
			String[] parts = kiss.split(",");
			float x = Float.parseFloat(parts[0]);
			float y = Float.parseFloat(parts[1]);
			// Reset before each kiss so the printed vibration comes from this kiss alone.
			shadowOf(vibrator).reset();
			picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
			// Real time passes between press and release, so the hold is measured by the game's
			// own clock.
			Thread.sleep(Long.parseLong(parts[2]));
			picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
			System.out.println("Kiss at " + x + "," + y + " for " + parts[2] + " ms: " + footer.getText()
					+ " | vibrated " + shadowOf(vibrator).getMilliseconds() + " ms | sound "
					+ activity.getResources().getResourceEntryName(_lastPlayer.getSourceResId()));
		}
	}
}
