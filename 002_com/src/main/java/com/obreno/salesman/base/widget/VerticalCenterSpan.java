package com.obreno.salesman.base.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * Draws its text at another size (pixels), centred on the line's vertical middle, so a smaller
 * count after a tab title lines up with the title's centre instead of its baseline.
 */
public class VerticalCenterSpan extends ReplacementSpan {
    private final float fontSizePx;

    public VerticalCenterSpan(float fontSizePx) {
        this.fontSizePx = fontSizePx;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint p = getCustomTextPaint(paint);
        return (int) p.measureText(text.subSequence(start, end).toString());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint p = getCustomTextPaint(paint);
        Paint.FontMetricsInt fm = p.getFontMetricsInt();
        // Baseline that puts the middle of the small text on the middle of the line's text.
        Paint.FontMetricsInt lineFm = paint.getFontMetricsInt();
        float lineCenter = y + (lineFm.ascent + lineFm.descent) / 2f;
        float baseline = lineCenter - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text.subSequence(start, end).toString(), x, baseline, p);
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        TextPaint paint = new TextPaint(srcPaint);
        paint.setTextSize(fontSizePx);
        return paint;
    }
}
