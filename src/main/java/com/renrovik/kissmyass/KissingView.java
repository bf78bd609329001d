/*
 * An ImageView that draws a lips bitmap centred on the last touch point over its image while a
 * kiss is active. The activity sets the state and location, then invalidates the view to redraw
 * it.
 */
package com.renrovik.kissmyass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.widget.ImageView;

public class KissingView extends ImageView {
	private Bitmap _lips;
	private float _x;
	private float _y;
	private boolean _isKissing;

	public KissingView(Context context) {
		super(context);
		_lips = BitmapFactory.decodeResource(getResources(),
				R.drawable.lips);
		// The bitmap is scaled once to a fixed 213 by 130 pixels and reused for every draw.
		_lips = Bitmap.createScaledBitmap(_lips,213, 130, true);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (_isKissing) {
			// Integer division gives offsets of 106 and 65, which centre the lips on the touch
			// point.
			float widthOffset = _lips.getWidth() / 2;
			float heightOffset = _lips.getHeight() / 2;
			canvas.drawBitmap(_lips, _x - widthOffset, _y - heightOffset, null);
		}
	}

	public void setKissing(boolean isKissing) {
		_isKissing = isKissing;
	}

	public void setKissLocation(float x, float y) {
		_x = x;
		_y = y;
	}
}
