/*
 * Generic base that creates the presenter named by the subclass's type argument before the toolbar
 * activity's onCreate runs, then passes it to initPresenter afterwards. The presenter class is
 * read from the direct superclass's first type argument, and its public constructors are tried
 * with (this, this); the first that succeeds is used. onStart, onResume, onPause and onDestroy are
 * forwarded to the presenter when it is non-null. Two dialog helpers are also provided: an exit
 * confirmation and a one-button tip.
 */
package com.obreno.salesman.base.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.obreno.salesman.base.R;
import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.base.view.CustomDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BasePresenterToolbarActivity<Presenter extends BasePresenter> extends BaseToolbarActivity {

    protected Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so mPresenter is already set while the parent classes'
        // onCreate runs and when initData runs.
        createPresenter();
        super.onCreate(savedInstanceState);
        initData();
    }

    protected void initData() {
        initPresenter(mPresenter);
    }

    protected abstract void initPresenter(Presenter mPresenter);

    /**
     * 创建 Presenter
     */
    @SuppressWarnings("unchecked")
    private void createPresenter() {
        Class clazz = null;
        try {
            // Requires a direct subclass with a concrete type argument, such as X extends
            // BasePresenterToolbarActivity<LoginPresenter>. Otherwise the cast fails, clazz stays
            // null, and newPresenter fails when it calls getConstructors on null.
            Type type = getClass().getGenericSuperclass();
            clazz = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPresenter = newPresenter(clazz);
    }

    public final Presenter getPresenter() {
        return mPresenter;
    }

    protected Presenter newPresenter(Class clazz) {
        Constructor[] constructors = clazz.getConstructors();
        for (int i = 0; constructors != null && i < constructors.length; i++) {
            try {
                // A constructor that cannot take two arguments of this activity's type throws, the
                // exception is printed, and the next one is tried; the order of getConstructors is
                // not specified. If none succeeds, a RuntimeException is thrown.
                Object obj = constructors[i].newInstance(this, this);
                if (obj != null) {
                    return (Presenter) obj;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        throw new RuntimeException("没有找到presenter实现");
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mPresenter != null)
            mPresenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null)
            mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null)
            mPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        // The parent's destroy steps run first, then the presenter is told.
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.onDestory();
    }

    protected void showExitEditDialog() {
        showExitEditDialog(null);
    }

    /**
     * With no listener, confirming calls the parent's onBackPressed directly, so a subclass
     * override of onBackPressed that opens this dialog is not re-entered.
     */
    protected void showExitEditDialog(CustomDialog.OnViewClickListener clickListener) {
        new CustomDialog.Builder(this).view(R.layout.dialog_tip_common)
                .setTextViewStr(R.id.tv_msg, R.string.str_freight_exit_tips)
                .setTextViewColor(R.id.btn_cancle, getResources().getColor(R.color.FF5454))
                .setTextViewColor(R.id.btn_sure, getResources().getColor(R.color.ff333333))
                .addViewOnclick(R.id.btn_cancle, dialog -> dialog.dismiss())
                .addViewOnclick(R.id.btn_sure, dialog -> {
                    if (clickListener != null) {
                        dialog.dismiss();
                        clickListener.onClick(dialog);
                    } else {
                        dialog.dismiss();
                        BasePresenterToolbarActivity.super.onBackPressed();
                    }
                }).build().show();
    }

    /**
     * 确定按钮 提示框
     */
    protected void showTipsDialog(int msg) {
        // One-button tip: the cancel button and divider are hidden, and the sure button only
        // dismisses.
        new CustomDialog.Builder(this)
                .view(R.layout.dialog_tip_common)
                .setTextViewStr(R.id.tv_msg, msg)
                .setTextViewColor(R.id.btn_sure, getResources().getColor(R.color.FF5454))
                .setVisibility(R.id.btn_cancle, View.GONE)  // 设置取消按钮不可见
                .setVisibility(R.id.view_line, View.GONE)  // 设置线条不可见
                .addViewOnclick(R.id.btn_sure, dialog -> {
                    dialog.dismiss();
                })
                .build().show();
    }

}
