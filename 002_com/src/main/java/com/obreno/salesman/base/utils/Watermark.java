/*
 * Overlays an activity's content with a tiled, rotated, translucent text pattern. One shared
 * instance captures two labels when first created: the staff number from LoginManager, and the
 * network name with the date as year-month-day without zero padding. show adds a full-size
 * FrameLayout whose background is a WatermarkDrawable, and draw renders the labels list. The
 * fluent setters change text, color, size and rotation, but show takes only the rotation from the
 * instance, using a fixed color and the sp_12 dimension.
 */
package com.obreno.salesman.base.utils;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obreno.salesman.base.R;
import com.obreno.salesman.base.login.LoginManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 水印
 */
public class Watermark {

    private static Watermark sInstance;

    private String mText;
    private int mTextColor;
    private float mTextSize;
    private float mRotation = -25;

    List<String> labels = new ArrayList<>();

    /**
     * Labels are fixed here, so the date stays at the day the instance was built; Calendar months
     * are 0-based, hence the +1, e.g. March gives "3".
     */
    private Watermark() {
        mTextSize = 18;
        mRotation = -25;

        String staffNo = LoginManager.get().getStaffNo();
        String networkName = LoginManager.get().getNetworkName();
        labels.add(staffNo);
        Calendar instance = Calendar.getInstance();
        String year = instance.get(Calendar.YEAR) + "";
        String month = (instance.get(Calendar.MONTH) + 1) + "";
        String day = instance.get(Calendar.DAY_OF_MONTH) + "";
        labels.add(networkName + " " + year + "-" + month + "-" + day);
    }

    public static Watermark getInstance() {
        // Built on the first call; later calls return the same instance and its labels.
        if (sInstance == null) {
            synchronized (Watermark.class) {
                sInstance = new Watermark();
            }
        }
        return sInstance;
    }

    public Watermark setText(String text) {
        // Each setter returns the shared instance for chaining.
        this.mText = text;
        return sInstance;
    }

    public Watermark setTextColor(int color) {
        this.mTextColor = color;
        return sInstance;
    }

    public Watermark setTextSize(float textSize) {
        this.mTextSize = textSize;
        return sInstance;
    }

    public Watermark setRotation(float rotation) {
        this.mRotation = rotation;
        return sInstance;
    }

    public void show(Activity activity) {
        show(activity, mText);
    }

    public void show(Activity activity, String text) {
        WatermarkDrawable watermarkDrawable = new WatermarkDrawable();
        watermarkDrawable.mText = text;
        watermarkDrawable.mTextColor = Color.parseColor("#33dcdcdc");
        watermarkDrawable.mTextSize = activity.getResources().getDimensionPixelSize(R.dimen.sp_12);
        watermarkDrawable.mRotation = mRotation;

        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        FrameLayout watermarkFrame = new FrameLayout(activity);
        watermarkFrame.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        watermarkFrame.setBackground(watermarkDrawable);
        // Each call adds one more overlay on top of the content; nothing here removes an earlier
        // one.
        rootView.addView(watermarkFrame);
    }

    private class WatermarkDrawable extends Drawable {

        private String mText;
        private int mTextColor;
        private float mTextSize;
        private float mRotation;

        private Paint mPaint = new Paint();

        @Override
        public void draw(final Canvas canvas) {

            // Width and height come from the bounds' right and bottom edges; max is the diagonal,
            // e.g. 1080x1920 gives about 2202, so the rows still cover the view after rotation.
            int width = getBounds().right;//获取画布的宽度和高度
            int height = getBounds().bottom;
            int max = (int) Math.sqrt(width * width + height * height);
            mPaint.setColor(mTextColor);//设置绘制文字的颜色
            mPaint.setTextSize(mTextSize);//设置字体大小
            mPaint.setAntiAlias(true);

            // 开始绘制。相邻两行在x轴上错开一个文字宽度，实现错位绘制
            int drawNum = 0;

            // The stagger and horizontal step both use the width of the second label.
            float measureText = mPaint.measureText(labels.get(1));
            // Color 0 is fully transparent, so only the text shows over the content.
            canvas.drawColor(0);//用透明影藏底色
            canvas.rotate(mRotation);//按设定角度旋转整个画布

            // Ten rows along the diagonal: with max 2202, keng is 220 and rows sit at y = 220, 440
            // … 2200. Each row starts at -width+40 and steps three label widths, odd rows shift by
            // one label width, and within a tile the labels stack 50 px apart.
            int keng = max / 10;
            for (int i = keng; i <= max; i += keng) {
                for (float x = -width + (drawNum % 2) * measureText + 40; x < width; x += 3 * measureText) {
                    int k = 0;
                    for (String label : labels) {
                        canvas.drawText(label, x, i + k, mPaint);
                        k = k + 50;
                    }
                }
                drawNum++;
            }
            canvas.save();//保存当前画布
            canvas.restore();//返回画布的上一次保存状态
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
        }

        /**
         * Reports TRANSLUCENT since only text pixels are drawn; setAlpha and setColorFilter do
         * nothing, so color and alpha come only from mTextColor.
         */
        @Override
        public int getOpacity() {
            //半透明
            return PixelFormat.TRANSLUCENT;
        }
    }
}
