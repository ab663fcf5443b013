/*
 * Draws a 600 by 200 pixel image of a random four-digit code and keeps that code so it can later
 * be compared with what the user types. createBitmap first calls createCode, then paints each
 * digit with a random bold flag and skew at an advancing random position, and finally crosses the
 * image with three random grey lines. getCode returns the code behind the latest bitmap, or null
 * before createBitmap has run. The shared instance reuses one StringBuilder, one Random and the
 * two offset fields on every call.
 */
package com.obreno.salesman.base.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class CodeUtils {

    private static CodeUtils mCodeUtils;

    private static final char[] CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

    private static final int DEFAULT_CODE_LENGTH = 4;

    private static final int DEFAULT_FONT_SIZE = 100;

    private static final int DEFAULT_LINE_NUMBER = 3;

    /**
     * Each digit moves right by 90 to 119 pixels and sits on a baseline 140 to 154 pixels down, so
     * the fourth digit starts at most 476 pixels in, inside the 600-pixel width.
     */
    private static final int BASE_PADDING_LEFT = 90, RANGE_PADDING_LEFT = 30,

    BASE_PADDING_TOP = 140, RANGE_PADDING_TOP = 15;

    private static final int DEFAULT_WIDTH = 600, DEFAULT_HEIGHT = 200;

    private static final int DEFAULT_COLOR = 216;

    private StringBuilder mBuilder = new StringBuilder();

    private Random mRandom = new Random();

    public static CodeUtils getInstance() {
        if (mCodeUtils == null) {
            mCodeUtils = new CodeUtils();
        }
        return mCodeUtils;
    }

    private String code;

    private int mPaddingLeft, mPaddingTop;

    public Bitmap createBitmap() {
        // randomPadding adds to mPaddingLeft, so without this reset a second bitmap would continue
        // from where the previous one ended and draw off the image.
        mPaddingLeft = 0;
        mPaddingTop = 0;

        Bitmap bp = Bitmap.createBitmap(DEFAULT_WIDTH, DEFAULT_HEIGHT, Bitmap.Config.ARGB_8888);



        Canvas c = new Canvas(bp);

        // The code is generated before painting, so getCode matches the digits drawn.
        code = createCode();

        c.drawColor(Color.rgb(DEFAULT_COLOR, DEFAULT_COLOR, DEFAULT_COLOR));
        Paint paint = new Paint();
        paint.setTextSize(DEFAULT_FONT_SIZE);

        for (int i = 0; i < code.length(); i++) {
            randomTextStyle(paint);
            randomPadding();
            c.drawText(code.charAt(i) + "", mPaddingLeft, mPaddingTop, paint);
        }

        for (int i = 0; i < DEFAULT_LINE_NUMBER; i++) {
            drawLine(c, paint);
        }

        c.save( );
        c.restore();
        return bp;
    }

    public String getCode() {
        return code;
    }


    public String createCode() {
        mBuilder.delete(0, mBuilder.length());
        for (int i = 0; i < DEFAULT_CODE_LENGTH; i++) {
            // Only digits are drawn, so a code such as 0427 can start with zero and must be
            // compared as a string.
            mBuilder.append(CHARS[mRandom.nextInt(CHARS.length)]);
        }
        return mBuilder.toString();
    }

    private void drawLine(Canvas canvas, Paint paint) {
        int startX = mRandom.nextInt(DEFAULT_WIDTH);
        int startY = mRandom.nextInt(DEFAULT_HEIGHT);
        int stopX = mRandom.nextInt(DEFAULT_WIDTH);
        int stopY = mRandom.nextInt(DEFAULT_HEIGHT);
        paint.setStrokeWidth(1);
        paint.setColor(Color.parseColor("#858E8D"));
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }

    private int randomColor() {
        mBuilder.delete(0, mBuilder.length());
        for (int i = 0; i < 3; i++) {
            String haxString = Integer.toHexString(mRandom.nextInt(0xFF));
            if (haxString.length() == 1) {
                // 保证生产两位色值，若不存在十位则补零
                haxString = "0" + haxString;
            }
            mBuilder.append(haxString);
        }
        return Color.parseColor("#" + mBuilder.toString());
    }

    private void randomTextStyle(Paint paint) {
        paint.setColor(Color.parseColor("#858E8D"));
        paint.setFakeBoldText(mRandom.nextBoolean());
        // true为粗体，false为非粗体
        float skewX = mRandom.nextInt(11) / 10f;
        skewX = mRandom.nextBoolean() ? skewX : -skewX;
        paint.setTextSkewX(skewX); // float类型参数，负数表示右斜，整数左斜
    }

    private void randomPadding() {
        mPaddingLeft += BASE_PADDING_LEFT + mRandom.nextInt(RANGE_PADDING_LEFT);
        mPaddingTop = BASE_PADDING_TOP + mRandom.nextInt(RANGE_PADDING_TOP);
    }

}
