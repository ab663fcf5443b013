package com.obreno.salesman.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A–Z letter index bar, drawn as a column of letters along the right edge of the view. Touching or
 * dragging along it picks the letter under the finger and tells the listener each time it
 * changes; while touched, a wave grows out of the bar at the finger with the letter in a bubble.
 * Touches left of the letter column pass through to the views under it.
 */
public class WaveSideBarView extends View {
    private final List<String> letters = new ArrayList<>();
    private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubbleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private OnTouchLetterChangeListener listener;
    private int choose = -1;
    private boolean touching;
    private float touchY;
    private final float barWidth;
    private final float waveRadius;
    private final float bubbleRadius;
    private final int textColor = Color.parseColor("#969696");
    private final int chooseTextColor = Color.WHITE;
    private final int waveColor = Color.parseColor("#BEBEBE");

    public WaveSideBarView(Context context) {
        this(context, null);
    }

    public WaveSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (char c = 'A'; c <= 'Z'; c++) {
            letters.add(String.valueOf(c));
        }
        letters.add("#");
        barWidth = dp(24);
        waveRadius = dp(20);
        bubbleRadius = dp(24);
        letterPaint.setTextSize(sp(11));
        letterPaint.setTextAlign(Paint.Align.CENTER);
        wavePaint.setColor(waveColor);
        wavePaint.setStyle(Paint.Style.FILL);
        bubbleTextPaint.setColor(Color.WHITE);
        bubbleTextPaint.setTextSize(sp(24));
        bubbleTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private float columnWidth() {
        return Math.min(getWidth(), barWidth);
    }

    private float itemHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) letters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float column = columnWidth();
        float centerX = getWidth() - column / 2;
        float itemHeight = itemHeight();
        if (touching) {
            drawWave(canvas, column);
        }
        Paint.FontMetrics fm = letterPaint.getFontMetrics();
        for (int i = 0; i < letters.size(); i++) {
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2;
            letterPaint.setColor(touching && i == choose ? chooseTextColor : textColor);
            letterPaint.setFakeBoldText(touching && i == choose);
            canvas.drawText(letters.get(i), centerX, centerY - (fm.ascent + fm.descent) / 2, letterPaint);
        }
    }

    /**
     * The wave is a bulge out of the bar around the finger; the bubble with the letter sits left
     * of it when the view is wide enough.
     */
    private void drawWave(Canvas canvas, float column) {
        float right = getWidth();
        float left = right - column;
        float span = waveRadius * 3;
        wavePath.reset();
        wavePath.moveTo(right, touchY - span);
        wavePath.lineTo(right, touchY + span);
        wavePath.cubicTo(left + column / 2, touchY + span, left - waveRadius, touchY + waveRadius,
                left - waveRadius, touchY);
        wavePath.cubicTo(left - waveRadius, touchY - waveRadius, left + column / 2, touchY - span,
                right, touchY - span);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);

        if (choose < 0 || choose >= letters.size()) {
            return;
        }
        float bubbleX = left - waveRadius - bubbleRadius * 2;
        if (bubbleX - bubbleRadius < 0) {
            return;
        }
        canvas.drawCircle(bubbleX, touchY, bubbleRadius, wavePaint);
        Paint.FontMetrics fm = bubbleTextPaint.getFontMetrics();
        canvas.drawText(letters.get(choose), bubbleX, touchY - (fm.ascent + fm.descent) / 2, bubbleTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() < getWidth() - columnWidth()) {
                    return false;
                }
                touching = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                onTouchAt(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    onTouchAt(event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                choose = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void onTouchAt(float y) {
        float itemHeight = itemHeight();
        touchY = Math.max(getPaddingTop(), Math.min(y, getHeight() - getPaddingBottom()));
        int index = itemHeight <= 0 ? -1 : (int) ((y - getPaddingTop()) / itemHeight);
        index = Math.max(0, Math.min(index, letters.size() - 1));
        if (index != choose) {
            choose = index;
            if (listener != null) {
                listener.onLetterChange(letters.get(index));
            }
        }
        invalidate();
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Called with the letter now under the finger ("A".."Z" or "#").
     */
    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }
}
