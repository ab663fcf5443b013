/*
 * Builds a header view made of a full-width frame whose height is the R.dimen.dp_40 dimension. It
 * holds a centred square image whose background is the header_animation drawable. RefreshHeader
 * starts that drawable once the pull percent passes 0.5. On finish it stops the drawable and
 * replaces the background with a newly loaded header_animation.
 */
package com.obreno.salesman.base.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.kernel.b;
import com.scwang.smartrefresh.layout.kernel.h;
import com.obreno.salesman.base.R;

public class AppDefaultRefreshHeader implements b {

    @Override
    public RefreshHeader createRefreshHeader(Context context, h layout) {
        // Both the frame and the image are built on the application context rather than the
        // context passed in.
        return new RefreshHeader(createHeaderView(context.getApplicationContext()));
    }

    ViewGroup createHeaderView(Context context) {


        FrameLayout fl = new FrameLayout(context.getApplicationContext());

        int dimensionPixelOffset = context.getResources().getDimensionPixelOffset(R.dimen.dp_40);

        ViewGroup.LayoutParams viewGroupParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimensionPixelOffset);
        fl.setLayoutParams(viewGroupParams);

        ImageView iv = new ImageView(context.getApplicationContext());
        android.graphics.drawable.Drawable drawable = context.getResources().getDrawable(R.drawable.header_animation);
        iv.setBackgroundDrawable(drawable);

        // The image is a square whose side equals the frame height.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dimensionPixelOffset, dimensionPixelOffset);
        lp.gravity = Gravity.CENTER;
        iv.setLayoutParams(lp);


        fl.addView(iv);
        return fl;
    }

    public static class RefreshHeader extends com.scwang.smartrefresh.layout.impl.b {

        private AnimationDrawable animationDrawable;
        private ViewGroup headerView;

        public RefreshHeader(View wrapperView) {
            super(wrapperView);

            // The cast requires a ViewGroup, which createHeaderView supplies.
            headerView = (ViewGroup) wrapperView;
        }

        @Override
        public void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {
            // Once percent passes 0.5, later pull events return early while the animation runs, so
            // start is not called again.
            if (percent > 0.5) {
                if (animationDrawable != null) {
                    if (animationDrawable.isRunning()) {
                        return;
                    }
                }
                View child = headerView.getChildAt(0);
                if (child == null) {
                    return;
                }
                // The cast assumes the first child's background is an AnimationDrawable, as set up
                // by createHeaderView.
                animationDrawable = (AnimationDrawable) child.getBackground();
                if (animationDrawable != null) {
                    animationDrawable.start();
                }
            }
        }

        @Override
        public int onFinish(h layout, boolean success) {
            // The reset happens only if some pull started the animation; otherwise the original
            // background is left as it is.
            if (animationDrawable != null) {
                animationDrawable.stop();
                headerView.getChildAt(0).setBackgroundDrawable(headerView.getResources().getDrawable(R.drawable.header_animation));;
            }
            return super.onFinish(layout, success);
        }
    }
}
