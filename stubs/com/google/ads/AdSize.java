// A stand-in for the ad service's banner size; the ad service is not rebuilt here.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	final int _width;
	final int _height;

	AdSize(int width, int height) {
		_width = width;
		_height = height;
	}
}
