/*
 * Draws a rounded horizontal progress track with a percentage label on its right. The fill uses
 * one section color at low values and changes to a two- or three-color gradient as the value
 * rises. onMeasure sets the width and height that onDraw reads. setCurrentCount stores the value,
 * derives the whole-number percent and requests a redraw.
 */
package com.obreno.salesman.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.valbeto.pickphotos.pickphotos.crop.b.b;

public class ProgressView extends View {

    private int mWidth;
    private int mHeight;
    private Paint mPaint;

    private float maxCount = 100;// 最大值
    private float currentCount = 0;// 当前进度值
    private int progress;//百分比
    private int textWidth;
    private int textMargin;

    /**
     * The fill uses the first color up to one third, the first two colors up to two thirds, and
     * all three colors above that.
     */
    private static final int[] SECTION_COLORS = {0xFFF36363, 0xFF9D649A, 0xFF5765C6};

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textWidth = b.a(context, 14);
        textMargin = b.dip2px(context, 22);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint = new Paint();
        mPaint.setAntiAlias(true); // 消除锯齿
        // A corner radius of half the height makes both ends of the track semicircular.
        int radius = mHeight / 2;

        // dipToPx(0) yields 0, so the insets below are just the fixed 3 and 4 pixels.
        int strokeWidth = dipToPx(0);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(0xFFF2F2F2);
        mPaint.setStyle(Paint.Style.FILL); //充满
        mPaint.setShadowLayer(20, 0, 0, Color.WHITE);

        mPaint.setColor(0xFFF2F2F2);// 底部模块
        // The right edge leaves textWidth plus textMargin free for the percentage label.
        RectF oval2 = new RectF(strokeWidth + 4, strokeWidth + 4, mWidth - 4 - textWidth - textMargin, mHeight - 4); // 背景
        canvas.drawRoundRect(oval2, radius, radius, mPaint);

        // 当前进度
        float percent = currentCount / maxCount; //百分比
        // The fill scales from the left edge: with mWidth 400, textWidth 40 and textMargin 60 the
        // full length is 297, so at 50 percent the right edge sits at 148.5.
        RectF round = new RectF(strokeWidth + 3, strokeWidth + 3, (mWidth - 3 - textWidth - textMargin) * percent, mHeight - 3);
        if (percent <= 0.333333333f) {
            if (percent != 0) {
                mPaint.setColor(SECTION_COLORS[0]);
            } else {
                // At zero the fill is fully transparent, so only the gray track shows.
                mPaint.setColor(0x00000000);
            }
        } else {
            //绘制进度条
            int colorCount = ((percent <= 0.666666667f) ? 2 : 3);
            int[] colors = new int[colorCount];
            System.arraycopy(SECTION_COLORS, 0, colors, 0, colorCount);

            float[] positions = new float[colorCount];
            if (colorCount == 2) {
                positions[0] = 0;
                positions[1] = 1 - positions[0];
            } else {
                positions[0] = 0;
                positions[1] = (maxCount / 3) / currentCount;
                positions[2] = 1 - positions[0] * 2;

            }
            positions[positions.length - 1] = 1;

            // The gradient spans x from 3 to (mWidth - 3) * percent, and MIRROR tiling reflects
            // the colors beyond that span.
            LinearGradient lg = new LinearGradient(3, 3, (mWidth - 3) * percent, mHeight - 3, colors, null, Shader.TileMode.MIRROR);
            mPaint.setShader(lg);
        }
        canvas.drawRoundRect(round, radius, radius, mPaint);


        mPaint.setColor(0xFF999999);
        // The shader is cleared so the label is drawn in plain gray instead of the gradient.
        mPaint.setShader(null);
        mPaint.setTextSize(textWidth);

        // The label starts two text sizes plus 8 pixels from the right edge, and its baseline sits
        // 8 pixels below the vertical center.
        canvas.drawText(progress + "%", mWidth - 8 - textWidth * 2, radius + 8, mPaint);
    }

    /**
     * 传入dip类型, 转换像素返回
     *
     * @param dip - 输入的dip类型
     * @return 转换后的像素值
     */
    private int dipToPx(int dip) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 25 dip at density 1.5 gives 37.5 + 0.5, which becomes 38
        // pixels.
        float res = dip * scale + (dip >= 0 ? 1 : -1) * 0.5f;

        return (int) res;
    }


    /**
     * 作用: 设置最大值
     */
    public void setMaxCount(float count) {
        this.maxCount = count;
    }

    /**
     * 方法作用: 设置当前进度值
     */
    public void setCurrentCount(float count) {
        // currentCount is capped at maxCount, but progress is computed from the raw count at call
        // time. Call setMaxCount first, because changing the maximum later does not update the
        // label until the next setCurrentCount.
        this.currentCount = count > maxCount ? maxCount : count;
        progress = (int) (count * 100 / maxCount);
        invalidate();//会执行onDraw方法
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // An UNSPECIFIED width gives 0, so the view needs a bounded or exact width to be visible.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            mWidth = widthSize;
        } else {
            mWidth = 0;
        }

        // Any height other than an exact one, for example wrap_content, falls back to 25 dip.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            mHeight = dipToPx(25);
        } else {
            mHeight = heightSize;
        }

        setMeasuredDimension(mWidth, mHeight);
    }
}
