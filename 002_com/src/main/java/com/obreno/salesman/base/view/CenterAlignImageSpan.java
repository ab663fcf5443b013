/*
 * Draws an ImageSpan's drawable centred on the text's vertical midpoint rather than sitting on the
 * baseline, by shifting the canvas before drawing.
 */
package com.obreno.salesman.base.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 图文字符居中对齐
 */
public class CenterAlignImageSpan extends ImageSpan {

	public CenterAlignImageSpan(Drawable b) {
		super(b);
	}

	public CenterAlignImageSpan(Bitmap b) {
		super(b);
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

		Drawable drawable = getDrawable();

		Paint.FontMetricsInt fm = paint.getFontMetricsInt();

		// The text midpoint is the baseline plus the average of ascent and descent, and half the
		// drawable height is subtracted from it. For y = 100, ascent -40 and descent 10, the
		// midpoint is 85, and a 30 px drawable gives transY = 70.
		int transY = (y + y + fm.ascent + fm.descent) / 2 - drawable.getBounds().bottom / 2;

		// save and restore keep the translation from affecting anything drawn after this span.
		canvas.save();
		canvas.translate(x, transY);
		drawable.draw(canvas);
		canvas.restore();
	}

}
