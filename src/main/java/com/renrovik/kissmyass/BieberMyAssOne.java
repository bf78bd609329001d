/*
 * Holds the tuning for one KissScreen: the image to show, the best touch point as fractions of
 * screen width and height, and the best hold time in milliseconds. It also holds lookup ladders
 * that turn a position offset or a time offset into a part score. Further ladders turn the final
 * integer score into a message, a vibration length and an optional sound.
 */
package com.renrovik.kissmyass;

public class BieberMyAssOne implements KissScreen {

	@Override
	public Integer imageResourceId() {
		return R.drawable.justin_bieber_kiss;
	}

	@Override
	public String textForScore(Integer score) {
		// Thresholds are tested from the top and the first match wins. For example, 83 fails the
		// 85 check and passes the 80 check, so it gets the talent line. Any score of 25 or less
		// falls through to the last message.
		return score >= 85 ? "Oh Yeah... (" + score.toString() + "%)" :
			   score > 80  ? "That's talent kid. Real talent. (" + score.toString() + "%)" :
			   score > 76  ? "You're a natural. (" + score.toString() + "%)" :
				score > 70 ? "That hit the spot (" + score.toString() + "%)" :
				score > 65 ? "Moving up the corporate ladder? (" + score.toString() + "%)" :
				score > 58 ? "You could be ME some day. (" + score.toString() + "%)" :
				score > 50 ? "Yeah! That's more like it. (" + score.toString() + "%)" :
				score > 45 ? "Come on. More passion! (" + score.toString() + "%)" :
				score > 35 ? "Smoochie in my touuuchie! (" + score.toString() + "%)" :
				score > 25 ? "*** FART *** (" + score.toString() + "%)" :
					"Disaster. Learn to kiss ass. (" + score.toString() + "%)";
	}

	@Override
	public Float scoreForPositionOffset(float off) {
		// The offset is a fraction of a screen dimension, since the activity divides the pixel
		// distance by the width or height. For example, 0.12 gives 80, and 0.40 or more gives 0.
		return off < 0.02 ? 100f :
			   off < 0.05 ? 95f :
			   off < 0.10 ? 90f :
			   off < 0.15 ? 80f :
			   off < 0.20 ? 60f :
			   off < 0.25 ? 50f :
			   off < 0.30 ? 40f :
			   off < 0.35 ? 20f :
			   off < 0.40 ? 10f :	   
			   0f;
	}

	@Override
	public Float scoreForTimeOffset(long off) {
		// The offset is the distance in milliseconds from optimalTime. For example, a 1600 ms hold
		// is 350 off; it fails the 350 check and passes the 500 check, so it scores 68.
		return off < 100 ? 100f :
			   off < 175 ? 90f :
			   off < 250 ? 80f :
			   off < 350 ? 75f :
			   off < 500 ? 68f :
			   off < 625 ? 60f :
			   off < 750 ? 55f :
			   off < 850 ? 50f :
			   off < 1000 ? 48f :
			   off < 1125 ? 45f :
			   off < 1250 ? 40f :
			   off < 1325 ? 35f :
			   off < 1500 ? 30f :
			   off < 1750 ? 25f :
			   off < 2000 ? 20f :
			   off < 2500 ? 15f :
			   off < 2750 ? 10f :
			   off < 3000 ? 5f :
			   0f;
	}

	@Override
	public Integer vibrateForScore(Integer score) {
		// Only two bands vibrate: 85 and up for 300 ms, and 26 to 35 for 50 ms. These are the same
		// bands that soundForScore maps to sounds.
		return score >= 85 ? 300 : 
			   score > 25 && score <= 35 ? 50 :
			   0;
	}
	
	@Override
	public Integer soundForScore(Integer score) {
		// Null means no sound, and the caller skips playback when it gets null.
		return score >= 85 ? Integer.valueOf(R.raw.oh_yeah) :
			score > 25 && score <= 35 ? Integer.valueOf(R.raw.fart) :
		   null;
	}	

	@Override
	public Float optimalX() {
		// This is a fraction of the display width, which the activity multiplies by widthPixels.
		return 0.45f;
	}

	@Override
	public Float optimalY() {
		return 0.6f;
	}

	@Override
	public Integer optimalTime() {
		// This is in milliseconds, compared with the time from touch-down to lift.
		return 1250;
	}

}
