/*
 * Builds a pull-to-refresh header: a full-width FrameLayout dp_55 tall with a centred dp_55 square
 * ImageView whose background is header_animation. RefreshHeader starts that background as an
 * AnimationDrawable once the pull passes half, and when the refresh finishes it stops the
 * animation and puts header_animation back as the background.
 */
package com.obreno.salesman.base.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.kernel.h;
import com.scwang.smartrefresh.layout.impl.b;
import com.obreno.salesman.base.R;

public class HomeRefreshHeader {

    public static RefreshHeader create(Context context) {
        // The views are built on the application context, so the header holds no reference to the
        // calling activity.
        return new RefreshHeader(createHeaderView(context.getApplicationContext()));
    }

    static View createHeaderView(Context context) {
        Context applicationContext = context.getApplicationContext();
        FrameLayout frameLayout = new FrameLayout(applicationContext);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelOffset(R.dimen.dp_55)));
        ImageView imageView = new ImageView(applicationContext);
        imageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.header_animation));
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                context.getResources().getDimensionPixelOffset(R.dimen.dp_55),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_55));
        imageParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(imageParams);
        frameLayout.addView(imageView);
        return frameLayout;
    }

    public static class RefreshHeader extends b {

        private ViewGroup headerView;

        private AnimationDrawable animationDrawable;

        public RefreshHeader(View wrapper) {
            super(wrapper);
            this.headerView = (ViewGroup) wrapper;
        }

        @Override
        public void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {
            // The animation starts only past half. While it is running, later pull calls return
            // early, so it is not restarted on each one.
            if (percent > 0.5) {
                if (animationDrawable != null && animationDrawable.isRunning()) {

                    return;
                }
                // The background is fetched again on each start because onFinish replaces it. The
                // cast requires header_animation to be an AnimationDrawable.
                animationDrawable = (AnimationDrawable) headerView.getChildAt(0).getBackground();
                animationDrawable.start();
            }
        }

        @Override
        public int onFinish(h layout, boolean success) {
            if (animationDrawable != null) {
                animationDrawable.stop();
                // Setting header_animation again replaces the stopped drawable with a new one from
                // resources, so the next pull starts from that one.
                headerView.getChildAt(0).setBackgroundDrawable(headerView.getResources().getDrawable(R.drawable.header_animation));
            }
            return super.onFinish(layout, success);
        }
    }

}
