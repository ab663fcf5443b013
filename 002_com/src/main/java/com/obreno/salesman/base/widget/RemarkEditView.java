/*
 * Compound view that inflates a remark field with a character counter shown as "n/50". A watcher
 * on the field rewrites the counter after each change, colouring the count red from 40 characters
 * and shaking the counter at 50 or more. The vibrator is fetched at construction, and on detach
 * both it and any running shake are cancelled.
 */
package com.obreno.salesman.base.widget;

import android.content.Context;
import android.os.Vibrator;
import android.text.Editable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obreno.salesman.base.R;
import com.obreno.salesman.base.view.TextWatchAdapter;

public class RemarkEditView extends RelativeLayout {
    private EditText etRemark;
    private TextView tvTextNum;
    private Vibrator vibrator;

    public RemarkEditView(Context context) {
        this(context, null);
    }

    public RemarkEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemarkEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        inflate(getContext(), R.layout.layout_remark_edit, this);
        etRemark = findViewById(R.id.et_remark);
        tvTextNum = findViewById(R.id.tv_text_num);
        etRemark.addTextChangedListener(new TextWatchAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every change while at or past 50, so each extra keystroke restarts the
                // shake.
                if (editable.length() >= 50) {
                    createShakeAnimation();
                }
                // Html.fromHtml is needed only for the red form: with 42 characters the counter
                // reads "42/50" with 42 in red, and with 12 it is the plain string "12/50".
                CharSequence content = editable.length() >= 40 ? Html.fromHtml(String.format("<font color='red'>%s</font>/50", editable.toString().length())) : editable.toString().length() + "/50";
                tvTextNum.setText(content);
            }
        });
    }

    public EditText getEtRemark() {
        return etRemark;
    }

    private TranslateAnimation translateAnimation;

    /**
     * Clearing first lets a new shake replace one still running. The counter moves up to 40 pixels
     * right, and CycleInterpolator(2) swings it back and forth twice within 1000 ms.
     */
    void createShakeAnimation() {
        tvTextNum.clearAnimation();
        translateAnimation = new TranslateAnimation(0, 40, 0, 0);
        translateAnimation.setDuration(1000);
        translateAnimation.setInterpolator(new CycleInterpolator(2));
        tvTextNum.startAnimation(translateAnimation);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != translateAnimation)
            translateAnimation.cancel();
        // Cancels any vibration still running when the view leaves the window.
        vibrator.cancel();
    }

    public void setRemark(CharSequence text) {
        etRemark.setText(text);
    }

    public String getRemark() {
        return etRemark.getText().toString();
    }
}
