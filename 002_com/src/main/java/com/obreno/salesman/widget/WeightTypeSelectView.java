/*
 * Lets the user enter a weight either by typing it or by reading it from a Bluetooth scale, chosen
 * with two radio buttons. Taps on the radio buttons go through selectInputType and
 * selectElectronicType, which track checkedId and may ask for confirmation. The radio group's
 * change callback then calls switchWeightType, which sets isSelfInput and restyles both halves.
 * The manual half can be locked once a positive weight is typed, while the scale half is filled by
 * onReadWeight. getWeight, getInputWeightType and focus read isSelfInput to act on whichever field
 * is current.
 */
package com.obreno.salesman.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obreno.salesman.R;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.base.widget.XEditText;
import com.obreno.salesman.ui.settings.activity.BlueToothSettingActivity;

public class WeightTypeSelectView extends LinearLayout implements RadioGroup.OnCheckedChangeListener {
    /**
     * The last choice confirmed by a tap, compared in the select methods so taps on the option
     * already chosen are ignored; it starts on manual input.
     */
    private int checkedId = R.id.rb_weight_input;
    RadioGroup rgWeight;
    XEditText etTypeInput;
    XEditText etTypeElectronic;
    RadioButton rbTypeInput;
    RadioButton rbTypeElectronic;
    TextView tvTypeInput;
    TextView tvTypeElectronic;
    Context context;
    /**
     * True while the manual field is the active source; only switchWeightType changes it.
     */
    boolean isSelfInput = true;
    OnLockedListener onLockedListener;

    public WeightTypeSelectView(Context context) {
        this(context, null);
    }

    public WeightTypeSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeightTypeSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }


    private void init() {
        setOrientation(HORIZONTAL);
        // Inflating into this view attaches the layout's views as its children, so the
        // findViewById calls below resolve against it.
        inflate(context, R.layout.view_weight_input_select, this);
        rgWeight = findViewById(R.id.rg_weight_type);
        rgWeight.setOnCheckedChangeListener(this);
        rbTypeInput = findViewById(R.id.rb_weight_input);
        rbTypeInput.setOnClickListener(v -> selectInputType(v));
        rbTypeElectronic = findViewById(R.id.rb_weight_electronic);
        rbTypeElectronic.setOnClickListener(v -> selectElectronicType(v));
        etTypeInput = findViewById(R.id.et_weight_input);
        etTypeInput.setPointLeftLength(4);
        etTypeInput.setPointRightLength(3);
        etTypeElectronic = findViewById(R.id.et_weight_electronic);
        etTypeElectronic.setPointLeftLength(4);
        etTypeElectronic.setPointRightLength(3);
        // The scale field is never enabled here; it changes only through onReadWeight and the
        // clearing calls.
        etTypeElectronic.setEnabled(false);
        tvTypeInput = findViewById(R.id.btn_status_input);
        tvTypeElectronic = findViewById(R.id.btn_connect_electronic);
        //处理输入类型的锁定
        tvTypeInput.setOnClickListener(v -> {
            // The button's own text holds the lock state: if it equals the unlocked string, the
            // field is open and this tap locks it.
            if (tvTypeInput.getText().toString().equals(context.getString(R.string.unlocked))) {
                // Empty text or a value of 0 or below shows an error toast and leaves the field
                // unlocked.
                if (TextUtils.isEmpty(etTypeInput.getText().toString()) || Double.parseDouble(etTypeInput.getText().toString()) <= 0) {
                    ToastUtils.showErrorToast(context.getString(R.string.str_weight_input));
                    return;
                }
                tvTypeInput.setText(context.getString(R.string.locked));
                tvTypeInput.setTextColor(getResources().getColor(R.color.colorWhite));
                tvTypeInput.setBackgroundResource(R.drawable.shape_border_bg_black);
                etTypeInput.clearFocus();
                etTypeInput.setEnabled(false);
                // Only locking notifies the listener; the unlock branch below does not call
                // onLocked.
                if (onLockedListener != null)
                    onLockedListener.onLocked(true);
            } else {
                tvTypeInput.setText(context.getString(R.string.unlocked));
                tvTypeInput.setTextColor(getResources().getColor(R.color.colorWhite));
                tvTypeInput.setBackgroundResource(R.drawable.shape_border_bg_blue);
                etTypeInput.setEnabled(true);
                etTypeInput.requestFocus();
            }
        });
        //跳转到蓝牙设置页面
        tvTypeElectronic.setOnClickListener(v -> context.startActivity(new Intent(context, BlueToothSettingActivity.class)));
        // Checked after the group listener is attached, so a change here reaches onCheckedChanged.
        rbTypeInput.setChecked(true);
    }

    @Override
    public void clearFocus() {
        // Clears focus only from whichever weight field holds it, without calling the LinearLayout
        // version.
        if (etTypeInput.isFocused()) {
            etTypeInput.clearFocus();
        }
        if (etTypeElectronic.isFocused()) {
            etTypeElectronic.clearFocus();
        }
    }


    /**
     * Both branches restyle both buttons, so the active side shows white text on the blue
     * background and the other side the CDCDCD colour with a black border.
     */
    private void switchWeightType(boolean flag) {//flag=true时表示手动输入，为false时表示电子秤输入
        if (flag) {
            isSelfInput = true;
            tvTypeInput.setTextColor(getResources().getColor(R.color.colorWhite));
            tvTypeInput.setBackgroundResource(R.drawable.shape_border_bg_blue);
            tvTypeInput.setText(context.getString(R.string.unlocked));
            etTypeInput.setEnabled(true);
            etTypeInput.requestFocus();
            tvTypeElectronic.setTextColor(getResources().getColor(R.color.CDCDCD));
            tvTypeElectronic.setBackgroundResource(R.drawable.shape_border_black);
            // Leaving the scale side clears its field.
            etTypeElectronic.setText("");
        } else {
            isSelfInput = false;
            tvTypeInput.setTextColor(getResources().getColor(R.color.CDCDCD));
            tvTypeInput.setBackgroundResource(R.drawable.shape_border_black);
            // Leaving manual input clears the typed weight and disables the field.
            etTypeInput.setText("");
            etTypeInput.setEnabled(false);
            etTypeInput.clearFocus();
            tvTypeElectronic.setTextColor(getResources().getColor(R.color.colorWhite));
            tvTypeElectronic.setBackgroundResource(R.drawable.shape_border_bg_blue);
            // Choosing the scale also reports a lock to the listener, as manual locking does.
            if (onLockedListener != null)
                onLockedListener.onLocked(true);
        }
    }

    private void selectInputType(View v) {
        if (checkedId != R.id.rb_weight_input) {
            // When the button text shows the scale as connected (set by onReadWeight), switching
            // asks first. Cancelling re-checks the scale button; confirming records manual input
            // in checkedId and checks it.
            if (tvTypeElectronic.getText().toString().equals("已连接"))
                new CustomDialog.Builder(context)
                        .view(R.layout.dialog_tip_common)
                        .setTextViewStr(R.id.tv_msg, context.getString(R.string.switch_weight_input))
                        .setCancelable(false)
                        .addViewOnclick(R.id.btn_cancle, view -> {
                            view.dismiss();
                            rbTypeElectronic.setChecked(true);
                        })
                        .addViewOnclick(R.id.btn_sure, view -> {
                            view.dismiss();
                            checkedId = R.id.rb_weight_input;
                            rbTypeInput.setChecked(true);
                        }).build().show();
            else
                checkedId = R.id.rb_weight_input;
        }
    }


    private void selectElectronicType(View v) {
        if (checkedId != R.id.rb_weight_electronic) {
            // checkedId is updated before setChecked, so switching to the scale never asks for
            // confirmation.
            checkedId = R.id.rb_weight_electronic;
            rbTypeElectronic.setChecked(true);
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_weight_input) {
            switchWeightType(true);
        } else {
            switchWeightType(false);
        }
    }

    /**
     * 取得过磅数据
     */
    public String getWeight() {
        // Returns the trimmed text of the active field; it may be empty and is not parsed here.
        if (isSelfInput) {
            return etTypeInput.getText().toString().trim();
        } else {
            return etTypeElectronic.getText().toString().trim();
        }
    }

    /*
     * 让重量输入框获取焦点
     * */
    public void focus() {
        if (isSelfInput) {
            etTypeInput.requestFocus();
        } else {
            etTypeElectronic.requestFocus();
        }
    }

    /**
     * 蓝牙电子磅重量读取
     */
    public void onReadWeight(String weight) {
        // Every reading marks the scale as connected, even while manual input is active or the
        // value is empty; selectInputType checks this text.
        tvTypeElectronic.setText("已连接");
        if (!isSelfInput) {
            // Empty readings are skipped, so the last shown weight stays in place.
            if (!TextUtils.isEmpty(weight)) {
                etTypeElectronic.setText(weight);
            }
        }
    }


    /**
     * 将重量设置为空
     */
    public void clearWeightText() {
        if (isSelfInput) {
            // A locked manual weight is kept; only an unlocked one is cleared.
            if (tvTypeInput.getText().toString().equals(context.getString(R.string.unlocked))) {
                etTypeInput.setText("");
            }
        } else {
            etTypeElectronic.setText("");
        }
    }

    public void onResume() {
        // Resets the label, so the scale no longer counts as connected in selectInputType until
        // the next onReadWeight.
        tvTypeElectronic.setText("连接电子秤");
    }


    /**
     * 获取输入重量的方式 1 手动 2 蓝牙电子秤输入
     */
    public int getInputWeightType() {
        // For example, once the scale radio is chosen, isSelfInput is false and 2 is returned.
        int position = 1;
        if (isSelfInput) {
            position = 1;
        } else {
            position = 2;
        }
        return position;
    }

    public void setOnLockedListener(OnLockedListener onLockedListener) {
        this.onLockedListener = onLockedListener;
    }

    public void setNotRequire() {
        Drawable[] drawables = rbTypeInput.getCompoundDrawables();
        // getCompoundDrawables returns left, top, right and bottom; only the left drawable is kept
        // and the other three are removed.
        rbTypeInput.setCompoundDrawables(drawables[0], null, null, null);
        Drawable[] drawables2 = rbTypeElectronic.getCompoundDrawables();
        rbTypeElectronic.setCompoundDrawables(drawables2[0], null, null, null);
        // Finishes with manual input selected.
        rbTypeInput.setChecked(true);
    }

    public interface OnLockedListener {
        void onLocked(boolean isLocked);
    }
}
