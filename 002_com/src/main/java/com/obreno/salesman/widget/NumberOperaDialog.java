/*
 * Bottom dialog for choosing an integer. The minus and plus buttons step currentValue by dValue,
 * the field can also be typed into, and confirm passes the value to OnFinishListener. The buttons
 * and the field share currentValue: button taps write new text, and the text watcher parses each
 * change back into currentValue, capping it at maxValue and rounding it down to a multiple of
 * dValue. A maxValue of -1 means no upper limit. minValue is enforced only by the minus button and
 * on confirm, never while typing.
 */
package com.obreno.salesman.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.obreno.salesman.R;
import com.obreno.salesman.base.utils.ToastUtils;

public class NumberOperaDialog extends Dialog {

    EditText etNum;
    OnFinishListener onFinishListener;
    //当前数值
    int currentValue = 0;
    //增减间隔
    int dValue = 1;
    /**
     * Lower bound, checked by del() and commit().
     */
    int minValue;
    /**
     * Upper bound, where -1 disables the checks in add() and in the watcher.
     */
    int maxValue;
    String title;

    public static void showDialog(Context context, String title, int currentValue, int dValue, int minValue, int maxValue, OnFinishListener onFinishListener) {
        NumberOperaDialog dialog = new NumberOperaDialog(context);
        dialog.currentValue = currentValue;
        dialog.dValue = dValue;
        dialog.minValue = minValue;
        dialog.maxValue = maxValue;
        dialog.onFinishListener = onFinishListener;
        dialog.title = title;
        // init reads currentValue and title, so every field must be set before this call.
        dialog.init(context);
        dialog.show();
    }


    public NumberOperaDialog(Context context) {
        this(context, 0);
    }


    public NumberOperaDialog(Context context, int themeResId) {
        super(context, R.style.newDialog);
    }

    private void init(Context context) {
        //填充对话框的布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_setting_time, null);
        setContentView(view);


        //布局宽度为屏幕宽度,高度为屏幕高度的一半
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The params being resized are the ones setContentView attached, so setContentView has to
        // run first.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.height = context.getResources().getDisplayMetrics().heightPixels / 2;
        view.setLayoutParams(lp);

        etNum = view.findViewById(R.id.tv_time);
        etNum.setText("" + currentValue);
        // Registered after the initial setText, so the starting value is not capped or rounded.
        etNum.addTextChangedListener(InputWatcher(etNum));

        view.findViewById(R.id.tv_confirm).setOnClickListener((v) -> commit());
        view.findViewById(R.id.iv_jian).setOnClickListener((v) -> del());
        view.findViewById(R.id.iv_jia).setOnClickListener((v) -> add());

        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
    }

    private TextWatcher InputWatcher(EditText editText) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String c = charSequence.toString().trim();
                // Empty or non-numeric text returns early and leaves currentValue at the last
                // parsed number. Clearing the field and then confirming therefore submits the
                // value from before the clear.
                if (TextUtils.isEmpty(c)) {
                    return;
                }
                try {
                    currentValue = Integer.parseInt(c);
                } catch (NumberFormatException e) {
                    return;
                }
                //超过最大值禁止输入
                if (maxValue != -1 && currentValue > maxValue) {
                    currentValue = maxValue;
                    // This setText runs the watcher again, which may round the value down to a
                    // multiple of dValue. The caret is moved to the end.
                    editText.setText("" + maxValue);
                    editText.setSelection(editText.getText().length());
                    return;
                }
                //位数不少于间隔的位数且不被间隔整除时,向下取整到间隔的倍数
                if (String.valueOf(currentValue).length() >= String.valueOf(dValue).length() && currentValue % dValue != 0) {
                    // With dValue 10, typing 7 stays 7 because it has fewer digits than 10, while
                    // 75 becomes 70. The setText below runs the watcher again, which then finds a
                    // multiple and stops.
                    currentValue = currentValue - currentValue % dValue;
                    editText.setText("" + currentValue);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
    }

    private void add() {
        // Refuses the step only once the value is already at or above the limit. An overshoot from
        // the step itself is pulled back by the watcher when the new text is set.
        if (maxValue != -1 && currentValue >= maxValue) {
            ToastUtils.showErrorToast("已达到最大限制值");
            return;
        }
        currentValue += dValue;
        etNum.setText("" + currentValue);
    }

    private void del() {
        if (currentValue <= minValue) {
            ToastUtils.showErrorToast("已达到最小限制值");
            return;
        }
        currentValue -= dValue;
        // With minValue 0, dValue 5 and a value of 3, the step gives -2, which is raised to 0.
        if (currentValue < minValue) {
            currentValue = minValue;
        }
        etNum.setText("" + currentValue);
    }

    private void commit() {
        // Needed because typed values bypass the minimum. Typing 2 with minValue 5 is accepted in
        // the field but rejected here.
        if (currentValue < minValue) {
            ToastUtils.showErrorToast("最小值为" + minValue);
            return;
        }
        if (onFinishListener != null) {
            onFinishListener.onResult(currentValue);
        }
        dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window win = getWindow();
        // Applied on every start: the dialog sits at the bottom with its own animation, and only
        // the confirm button closes it.
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.myDialogstyle);
        setCanceledOnTouchOutside(false);
    }

    public interface OnFinishListener {
        void onResult(int value);
    }

}
