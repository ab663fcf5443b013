/*
 * Toggles a view between shown and hidden with a circular reveal. A visible view shrinks into a
 * circle and becomes GONE when the animation ends. A hidden view is made visible and grows from
 * the same centre. The centre sits 56 dp in from the right edge and 23 dp down from the top. Below
 * Lollipop the visibility simply flips with no animation.
 */
package com.obreno.salesman.base.view;

import android.animation.Animator;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

public class AnimUtil {

    /**
     * 圆圈式动画
     * @param view 需要执行动画的视图
     */
    public static  void startCircleExpandAnimation(final View view) {
        view.clearAnimation();
        Context context = view.getContext();
        if (view.getVisibility() == View.VISIBLE) {//收起
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The radius runs from the view's full diagonal down to 0, so the first frame
                // covers every corner. For example, a 300 × 400 view starts at radius 500.
                Animator animation = ViewAnimationUtils.createCircularReveal(view, view.getWidth() - dip2px(context, 56f), dip2px
                        (context, 23f), (float) Math.hypot(view.getWidth(), view.getHeight()), 0);

                animation.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The view becomes GONE only once the shrink has finished, so it stays
                        // drawn during the animation.
                        view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                animation.setDuration(500);
                animation.start();
            } else {
                view.setVisibility(View.GONE);
            }
            // The view is disabled at once, before the collapse ends, so it takes no input while
            // it shrinks.
            view.setEnabled(false);
        } else {//展开
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Animator animation = ViewAnimationUtils.createCircularReveal(view, view.getWidth() - dip2px(context, 56f), dip2px
                        (context, 23f), 0, (float) Math.hypot(view.getWidth(), view.getHeight()));
                animation.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                // The view is made visible before the animation starts, so the growing circle is
                // drawn.
                view.setVisibility(View.VISIBLE);
                if (view.getVisibility() == View.VISIBLE) {
                    animation.setDuration(500);
                    animation.start();
                    view.setEnabled(true);
                }
            } else {
                view.setVisibility(View.VISIBLE);
                view.setEnabled(true);
            }

        }

    }

    /**
     * dp与px转换
     */
    public static int dip2px(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. 56 dp at density 2.75 gives
        // 154.0 + 0.5, which is 154; 23 dp at density 1.5 gives 34.5 + 0.5, which is 35.
        return (int) (dip * scale + 0.5);
    }

}
