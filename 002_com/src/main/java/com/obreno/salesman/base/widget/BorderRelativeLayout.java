/*
 * Draws one solid bar along a single side of a RelativeLayout, configured by XML attributes. The
 * constructor reads thickness, margins, colour and side once. onLayout turns them into a rectangle
 * stored in left, top, right and bottom. dispatchDraw paints that rectangle after the children, so
 * the bar lies on top of them.
 */
package com.obreno.salesman.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.obreno.salesman.base.R;

public class BorderRelativeLayout extends RelativeLayout {
  private final static int LEFT = 0;
  private final static int TOP = 1;
  private final static int RIGHT = 2;
  private final static int BOTTOM = 3;
  private final Paint paint = new Paint();
  /**
   * Side code from borderPosition: 0 left, 1 top, 2 right, 3 bottom. Any other value leaves the
   * rectangle at zero size, so nothing is drawn.
   */
  private final int position;
  /**
   * startMargin trims the start of the bar (the top for side bars, the left for top and bottom
   * bars), and endMargin trims the other end.
   */
  private float startMargin;
  private float endMargin;
  /**
   * Bar thickness in pixels; onLayout's local width variable shadows it, which is why that method
   * uses this.width.
   */
  private float width;
  private float left;
  private float top;
  private float right;
  private float bottom;

  public BorderRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BorderRelativeLayout);
    startMargin = typedArray.getDimension(R.styleable.BorderRelativeLayout_borderMarginStart, 0);
    endMargin = typedArray.getDimension(R.styleable.BorderRelativeLayout_borderMarginEnd, 0);
    width = typedArray.getDimension(R.styleable.BorderRelativeLayout_borderWidth, 0);
    int color = typedArray.getColor(R.styleable.BorderRelativeLayout_borderColor, Color.GRAY);
    position = typedArray.getInt(R.styleable.BorderRelativeLayout_borderPosition, LEFT);
    typedArray.recycle();
    paint.setColor(color);
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);

    int width = getWidth();
    int height = getHeight();

    //left
    if (LEFT == position) {
      left = 0;
      top = startMargin;
      right = this.width;
      bottom = height - endMargin;
    } else if (TOP == position) {
      left = startMargin;
      top = 0;
      right = width - endMargin;
      bottom = this.width;
    } else if (RIGHT == position) {
      left = width - this.width;
      top = startMargin;
      right = width;
      bottom = height - endMargin;
    } else if (BOTTOM == position) {
      left = startMargin;
      top = height - this.width;
      right = width - endMargin;
      bottom = height;
    }
  }

  @Override protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    canvas.drawRect(left, top, right, bottom, paint);
  }
}
