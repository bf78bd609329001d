// A stand-in for the ad service's banner: an empty view in the banner's slot that loads and
// shows no ads; the ad service is not rebuilt here.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	private final AdSize _size;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		_size = size;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Keeps to the banner's slot in dp, so the views below it stay on screen.
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (_size._width * density), widthMeasureSpec),
				resolveSize((int) (_size._height * density), heightMeasureSpec));
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
