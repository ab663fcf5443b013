/*
 * Shows a loading dialog with a line of text and an image whose background comes from a drawable
 * resource, and plays that background when it is an AnimationDrawable. The constructor stores the
 * text and the resource. onCreate calls initView to set the layout and find the views, then
 * initData to bind them. Subclasses can swap the layout through getLayoutId.
 */
package com.obreno.salesman.base.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.obreno.salesman.base.R;

public class CustomProgressDialog extends Dialog {
    /**
     * 内容
     */
    private String mLoadingTip;
    private int mResid;

    protected TextView mLoadingTv;
    protected ImageView mImageView;

    /**
     * 动画
     */
    private AnimationDrawable mAnimation;

    /**
     * @param context    上下文
     * @param loadingTip 文字内容
     */
    public CustomProgressDialog(Context context, String loadingTip, int resid) {
        super(context);
        mLoadingTip = loadingTip;
        mResid = resid;
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because initData uses the views it finds.
        initView();

        initData();
    }
    /**
     * 初始化数据
     */
    protected void initData() {
        mImageView.setBackgroundResource(mResid);
        if (mImageView.getBackground() instanceof AnimationDrawable) {
            mAnimation = (AnimationDrawable) mImageView.getBackground();
        }

        // Starting is posted to the view's queue rather than done in onCreate, so it runs once the
        // view is attached and laid out.
        mImageView.post(new Runnable() {

            @Override
            public void run() {
                if (mAnimation != null) {
                    try {
                        mAnimation.start();
                    } catch (OutOfMemoryError e) {

                    }
                }
            }
        });

        mLoadingTv.setText(mLoadingTip);
    }

    /**
     * Only valid after onCreate, since mLoadingTv is null until initView runs.
     */
    public void setContent(String s) {
        mLoadingTv.setText(s);
    }
    /**
     * 初始化view
     */
    protected void initView() {
        setContentView(getLayoutId());

        mLoadingTv = (TextView) findViewById(R.id.loadingTv);
        mImageView = (ImageView) findViewById(R.id.loadingIv);
    }
    /**
     * 设置加载布局
     *
     * @return 布局id
     */
    protected int getLayoutId() {
        return R.layout.progress_dialog;
    }

    /**
     * 停止动画
     */
    public void stopAnimation() {
        // Does nothing when the background was not an AnimationDrawable.
        if (mAnimation != null) {
            mAnimation.stop();
            mImageView.clearAnimation();
            // 清内存
            System.gc();
        }
    }


}
