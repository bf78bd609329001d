/*
 * Runs the game screen, which has a banner ad, a KissingView showing the current KissScreen's
 * image, and a footer text. A single-pointer touch-down starts a kiss: it clears the sampled
 * points, records the start time and plays one of three kiss sounds in turn. A single-pointer lift
 * ends the kiss. kissFinished averages the sampled points and measures how far they are from the
 * screen's best point, and how far the hold time is from the best time. calculateKissScore passes
 * these through the KissScreen to get a score, text, vibration and sound. One MediaPlayer is
 * shared, so each new sound replaces the previous one.
 */
package com.renrovik.kissmyass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;

public class KissMyAssActivity extends Activity implements OnTouchListener {
	private KissingView _imageView;
	private TextView _textView;
	/**
	 * These are touch coordinates for the current kiss, cleared in kissStarted. kissFinished
	 * divides by their count, so at least one point must be added before a kiss ends.
	 */
	private ArrayList<Float> _Xs;
	private ArrayList<Float> _Ys;
	/**
	 * This is set when a kiss starts and subtracted from the current time when it ends.
	 */
	private Calendar _kissStart;
	private AdView _adView;
	/**
	 * This counts finished kisses and picks which of the three kiss sounds plays next.
	 */
	private int _numberOfKisses;
	private KissScreen _currentScreen;
	/**
	 * This is the only player. It is released before a replacement is created and again in
	 * onDestroy.
	 */
	private MediaPlayer _mediaPlayer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		
		_currentScreen = new BieberMyAssOne();
		
		LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
		
		// Ad
		_adView = new AdView(this, AdSize.BANNER, getString(R.string.admob_id));
		mainLayout.addView(_adView);
		AdRequest adRequest = new AdRequest();
		_adView.loadAd(adRequest);
		
		// The main image view
		_imageView = new KissingView(this);
		_imageView.setOnTouchListener(this);		
		_imageView.setImageResource(_currentScreen.imageResourceId());		
		_imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The image is sized to the full display width and to the display height less 180 pixels.
		mainLayout.addView(_imageView,dm.widthPixels, dm.heightPixels - 180);
		
		// Text displayed at the footer
		_textView = new TextView(this);
		_textView.setText("You know what to do!");
		_textView.setGravity(Gravity.CENTER);
		_textView.setTextSize(18);
		mainLayout.addView(_textView);		
		_Xs = new ArrayList<Float>();
		_Ys = new ArrayList<Float>();
		_numberOfKisses = 0;
		
		showFirstTimeDialog();
	}

	private void showFirstTimeDialog() {
		SharedPreferences settings = getSharedPreferences("KISS MY ASS",
				MODE_PRIVATE);
		// A missing key reads as true, so a fresh install shows the dialog.
		boolean firstTime = settings.getBoolean("FIRSTTIME", true);
		if (firstTime) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// setCancelable(false) stops the back key from dismissing the dialog, so the Ok button
			// is the way out.
			builder.setMessage(
						"Kissing ass is an art, a skill, a lifestyle... \n\nPractice makes perfect. Make your kiss count, but remember, nobody likes long smooches either.")
					.setCancelable(false)
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});
			
			AlertDialog alert = builder.create();
			// The flag is saved before the dialog is shown, so the dialog appears only once even
			// if the app closes while it is open.
			settings.edit().putBoolean("FIRSTTIME", false).commit();
			alert.show();
		}
	}
	
	@Override
	public void onDestroy() {
		// This releases the ad and any player still holding a sound.
		_adView.destroy();
		if (_mediaPlayer != null) {
			_mediaPlayer.release();
		}
		super.onDestroy();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// ignore all events except for this view
		if (v != _imageView) {
			// Returning false leaves events from other views unhandled here.
			return false;
		}

		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// The kiss starts before the point is added, so the cleared lists receive this kiss's
			// first point.
			if (event.getPointerCount() == 1) {
				kissStarted();
			}
			_Xs.add(event.getX());
			_Ys.add(event.getY());
			_imageView.setKissLocation(event.getX(), event.getY());
			_imageView.invalidate();
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP
				&& event.getPointerCount() == 1) {
			kissFinished();
			_imageView.invalidate();
		}

		// Returning true consumes the touch-down, which is needed for the view to receive the
		// later events of the gesture, including the lift.
		return true;
	}

	private void vibrate(long milliseconds) {
		// Failures such as a missing vibrate permission are swallowed, so scoring continues
		// without vibration.
		try {
			Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			if (v != null) {
				v.vibrate(milliseconds);
			}
		} catch (Exception e) {
			// vibrate permissions are denied
		}
	}

	private void playSound(Integer resource) {
		try {
			// The previous sound is stopped first, so a result sound cuts off a kiss sound that is
			// still playing.
			if (_mediaPlayer != null) {
				_mediaPlayer.stop();
				_mediaPlayer.release();
			}
			_mediaPlayer = MediaPlayer.create(this, resource);
			// MediaPlayer.create returns null when it cannot prepare the resource.
			if (_mediaPlayer != null) {
				_mediaPlayer.start();
			}
		} catch (Exception e) {
			// sound playback failures are ignored
		}
	}

	private void kissStarted() {
		_Xs.clear();
		_Ys.clear();
		_kissStart = Calendar.getInstance();
		_textView.setText("");
		_imageView.setKissing(true);

		// play a sound
		if (_numberOfKisses % 3 == 0) {
			playSound(R.raw.kiss);
		} else if (_numberOfKisses % 3 == 1) {
			playSound(R.raw.kiss2);
		} else {
			playSound(R.raw.kiss3);
		}
	}

	private void kissFinished() {
		_numberOfKisses++;
		_imageView.setKissing(false);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// calculate the axis
		Float averageX = 0.0f;
		Float averageY = 0.0f;
		for (Float item : _Xs) {
			averageX += item;
		}
		averageX = averageX / _Xs.size();
		for (Float item : _Ys) {
			averageY += item;
		}
		averageY = averageY / _Ys.size();

		// calculate the distance from optimal
		float optimalX = _currentScreen.optimalX() * metrics.widthPixels;
		float optimalY = _currentScreen.optimalY() * metrics.heightPixels;
			
		float xDistance = Math.abs(averageX - optimalX);
		float yDistance = Math.abs(averageY - optimalY);

		// calculate time difference
		long timeElapsed = Calendar.getInstance().getTimeInMillis()
				- _kissStart.getTimeInMillis();
		// For example, a 1600 ms hold against an optimal 1250 ms gives a timeOff of 350.
		long timeOff = Math.abs(timeElapsed - _currentScreen.optimalTime());

		// Dividing by the screen size turns the pixel gaps back into fractions for the position
		// ladder. For example, 130 px on a 1080 px width gives about 0.12.
		calculateKissScore(xDistance / metrics.widthPixels, yDistance / metrics.heightPixels, timeOff);
	}

	private void calculateKissScore(float xDistance, float yDistance,
			long timeOff) {
		float time = _currentScreen.scoreForTimeOffset(timeOff);
		float xDisScore = _currentScreen.scoreForPositionOffset(xDistance);
		float yDisScore = _currentScreen.scoreForPositionOffset(yDistance);
		// The three equal 0.33 weights cap the total at 99. For example, scores of 80, 90 and 68
		// give 78.54.
		float score = 0.33f * xDisScore + 0.33f * yDisScore + 0.33f * time;

		// The cast truncates, so 78.54 becomes 78.
		int intScore = (int) score;
		
		_textView.setText(_currentScreen.textForScore(intScore));
		Integer vibrateTime = _currentScreen.vibrateForScore(intScore);
		// A zero result means no vibration for this score band.
		if (vibrateTime > 0) {
			vibrate(vibrateTime);
		}
		Integer soundId = _currentScreen.soundForScore(intScore);
		if (soundId != null) {
			playSound(soundId);
		}
	}
}
