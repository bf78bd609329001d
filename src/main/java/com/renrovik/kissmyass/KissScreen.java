/*
 * Defines a playable screen: picture, target position and hold time, and mappings from misses to
 * points and scores to feedback.
 */
package com.renrovik.kissmyass;

public interface KissScreen {
	public Integer imageResourceId();
	public String textForScore(Integer score);
	public Float scoreForPositionOffset(float off);
	public Float scoreForTimeOffset(long off);
	public Integer vibrateForScore(Integer score);
	public Integer soundForScore(Integer score);	
	public Float optimalX();
	public Float optimalY();
	public Integer optimalTime();
}
