package com.obreno.salesman.base.view;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds background selectors in code: newShapeSelector() gives a builder whose create()
 * returns a StateListDrawable of two shapes, one for the pressed state and one by default.
 */
public class SelectorFactory {

    public static ShapeSelector newShapeSelector() {
        return new ShapeSelector();
    }

    /**
     * Shape selector builder. Shape is a GradientDrawable shape (0 = rectangle); sizes are pixels.
     */
    public static final class ShapeSelector {
        private int shape = GradientDrawable.RECTANGLE;
        private int defaultBgColor = Color.TRANSPARENT;
        private int pressedBgColor = Color.TRANSPARENT;
        private int strokeWidth;
        // The outline is light grey, so keys on a white pad stay apart.
        private int strokeColor = Color.parseColor("#DDDDDD");
        private int cornerRadius;
        private boolean hasPressedBgColor;

        private ShapeSelector() {
        }

        public ShapeSelector setShape(int shape) {
            this.shape = shape;
            return this;
        }

        public ShapeSelector setDefaultBgColor(int color) {
            this.defaultBgColor = color;
            // Until a pressed colour is given, the pressed shape looks like the default one.
            if (!hasPressedBgColor) {
                this.pressedBgColor = color;
            }
            return this;
        }

        public ShapeSelector setPressedBgColor(int color) {
            this.pressedBgColor = color;
            this.hasPressedBgColor = true;
            return this;
        }

        public ShapeSelector setStrokeWidth(int width) {
            this.strokeWidth = width;
            return this;
        }

        public ShapeSelector setCornerRadius(int radius) {
            this.cornerRadius = radius;
            return this;
        }

        public StateListDrawable create() {
            StateListDrawable selector = new StateListDrawable();
            selector.addState(new int[]{android.R.attr.state_pressed}, getItemShape(pressedBgColor));
            selector.addState(new int[]{}, getItemShape(defaultBgColor));
            return selector;
        }

        private GradientDrawable getItemShape(int bgColor) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(shape);
            drawable.setColor(bgColor);
            if (shape == GradientDrawable.RECTANGLE) {
                drawable.setCornerRadius(cornerRadius);
            }
            drawable.setStroke(strokeWidth, strokeColor);
            return drawable;
        }
    }
}
