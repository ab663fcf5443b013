/*
 * Builds and shows CustomDialog prompts from the dialog_tip_common and dialog_input_common
 * layouts, wiring the confirm and cancel buttons to callbacks supplied by the caller. Each builder
 * chain sets the message, button text, colours and visibility, then calls build() and show(). All
 * variants except showInputDialog also turn off back-button and outside-touch cancellation, so
 * only the buttons close the dialog. View.OnClickListener callbacks are always invoked with a null
 * View, so they must not use their argument. The two-argument showDialog and showDeleteDialog
 * delegate to the four-argument showDialog.
 */
package com.obreno.salesman.base.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.obreno.salesman.base.R;
import com.obreno.salesman.base.view.CustomDialog;

import rx.functions.Action1;

public class DialogUtils {

    /**
     * 设置修改时间
     */
    public static void showDateSetDialog(Activity activity, String content) {
        // Single-button notice: the cancel button and divider are hidden, and back or outside
        // touch cannot cancel the dialog, so the only exit is confirm. Confirm dismisses the
        // dialog and then calls IntentUtils.goDateSettings with the application context.
        CustomDialog dialog = new CustomDialog.Builder(activity)
                .view(R.layout.dialog_tip_common)
                .setTextViewStr(R.id.tv_msg, content)
                .setVisibility(R.id.btn_cancle, View.GONE)
                .setVisibility(R.id.view_line, View.GONE)
                .setCancelable(false)
                .addViewOnclick(R.id.btn_sure, view -> {
                    view.dismiss();
                    IntentUtils.goDateSettings(activity.getApplicationContext());
                }).build();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static CustomDialog showDialog(Activity activity, String content, View.OnClickListener onClickListener) {
        // Passes a null cancel listener, so the cancel button only dismisses the dialog.
        return showDialog(activity, content, onClickListener, null);
    }

    /**
     * 全局弹框工具
     *
     * @param activity
     * @param content
     * @param onClickListener       确定按钮点击监听
     * @param cancelOnClickListener 取消按钮点击监听
     * @return
     */
    public static CustomDialog showDialog(Activity activity, String content, View.OnClickListener onClickListener, View.OnClickListener cancelOnClickListener) {
        CustomDialog dialog = new CustomDialog.Builder(activity)
                .view(R.layout.dialog_tip_common)
                .setTextViewStr(R.id.tv_msg, content)
                .setTextViewColor(R.id.btn_cancle, activity.getResources().getColor(R.color.FF5b6687))
                .setTextViewColor(R.id.btn_sure, activity.getResources().getColor(R.color.FF5b6687))
                .addViewOnclick(R.id.btn_cancle, view -> {
                    view.dismiss();
                    if (cancelOnClickListener != null) {
                        cancelOnClickListener.onClick(null);
                    }
                })
                .addViewOnclick(R.id.btn_sure, view -> {
                    if (onClickListener != null) {
                        onClickListener.onClick(null);
                    }
                    view.dismiss();
                }).build();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * 全局弹框工具
     *
     * @param activity
     * @param leftText             确定按钮文字
     * @param rightText            取消按钮文字
     * @param content
     * @param onLeftClickListener  确定按钮点击监听
     * @param onRightClickListener 取消按钮点击监听
     */
    public static void showDialog(Activity activity, String leftText, String rightText, String content, View.OnClickListener onLeftClickListener, View.OnClickListener onRightClickListener) {
        // leftText labels btn_sure and rightText labels btn_cancle, so onLeftClickListener fires
        // on confirm and onRightClickListener on cancel. Both listeners run before the dialog is
        // dismissed, and no dialog is returned.
        CustomDialog dialog = new CustomDialog.Builder(activity)
                .view(R.layout.dialog_tip_common)
                .setTextViewStr(R.id.tv_msg, content)
                .setTextViewStr(R.id.btn_cancle, rightText)
                .setTextViewStr(R.id.btn_sure, leftText)
                .setTextViewColor(R.id.btn_cancle, activity.getResources().getColor(R.color.FF5b6687))
                .setTextViewColor(R.id.btn_sure, activity.getResources().getColor(R.color.FF5b6687))
                .addViewOnclick(R.id.btn_cancle, view -> {
                    if (onRightClickListener != null) {
                        onRightClickListener.onClick(null);
                    }
                    view.dismiss();
                })
                .addViewOnclick(R.id.btn_sure, view -> {
                    if (onLeftClickListener != null) {
                        onLeftClickListener.onClick(null);
                    }
                    view.dismiss();
                }).build();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static CustomDialog showOneButtonDialog(Activity activity, String content, View.OnClickListener onRightClickListener) {
        CustomDialog dialog = new CustomDialog.Builder(activity)
                .view(R.layout.dialog_tip_common)
                .setTextViewStr(R.id.tv_msg, content)
                .setTextViewColor(R.id.btn_sure, activity.getResources().getColor(R.color.FF5b6687))
                .setVisibility(R.id.btn_cancle, View.GONE)
                .setVisibility(R.id.view_line, View.GONE)
                .addViewOnclick(R.id.btn_sure, view -> {
                    if (onRightClickListener != null) {
                        onRightClickListener.onClick(null);
                    }
                    view.dismiss();
                }).build();
        // After show, the window's soft-input mode is set to SOFT_INPUT_STATE_VISIBLE, which asks
        // for the keyboard when the dialog window gets focus.
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return dialog;
    }
    public static CustomDialog showInputDialog(Activity activity,String title, String leftStr, String rightStr, Action1<String> action) {
        CustomDialog build = new CustomDialog.Builder(activity)
                .view(R.layout.dialog_input_common)
                .setTextViewColor(R.id.btn_sure, activity.getResources().getColor(R.color.FF5b6687))
                .setTextViewStr(R.id.btn_sure, leftStr)
                .setTextViewStr(R.id.tv_title, title).setTextViewStr(R.id.btn_cancle, rightStr)
                .addViewOnclick(R.id.btn_cancle, view1 -> {
                    // Hides the keyboard from whichever view has focus, if any, before dismissing.
                    View focus = view1.getCurrentFocus();
                    if (focus != null) {
                        DisplayUtils.hideSoftKeyboard(focus);

                    }
                    view1.dismiss();
                }).addViewOnclick(R.id.btn_sure, view -> {
                    View focus = view.getCurrentFocus();
                    // Empty input makes confirm do nothing and leaves the dialog open. Otherwise
                    // the text goes to action, the keyboard is hidden from the view that had focus
                    // before the callback, and the dialog closes.
                    EditText editText = view.findViewById(R.id.et_code);
                    if (TextUtils.isEmpty(editText.getText())){
                        return;
                    }
                    if (action!=null){
                        action.call(editText.getText().toString());
                    }
                    if (focus != null) {
                        DisplayUtils.hideSoftKeyboard(focus);

                    }
                    view.dismiss();

                })
                .build();
        build.show();
        // Posting to the decor view delays the keyboard request until the shown dialog can report
        // a focused view. If there is no focus, no keyboard is shown.
        build.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (build.getCurrentFocus() == null){
                    return;
                }
                DisplayUtils.showSoftKeyboard(build.getCurrentFocus());
            }
        });
        return build;
    }
    public static CustomDialog showDeleteDialog(Activity activity, View.OnClickListener onRightClickListener) {
        // Builds a fixed message by concatenating the number 24 into the text, then reuses the
        // two-argument showDialog, so cancelling only dismisses.
        return showDialog(activity, "删除的扫描记录"+24+"小时内可在删除记录中恢复", onRightClickListener);
    }
}
