/*
 * Settings screen that shows the app version, device id, serial and site code. It edits the
 * scanner and site codes through a bottom dialog whose input is limited to letters, digits and CJK
 * characters. A long press on the version row reveals a hidden log-upload row, and a tap on it
 * starts an update check when one is flagged. reStart sets the static intentType before launching,
 * and onViewInit reads it to hide the site-code row.
 */
package com.obreno.salesman.ui.settings.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qihoo360.replugin.RePlugin;
import com.obreno.salesman.R;
import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.ui.activity.BaseToolbarActivity;
import com.obreno.salesman.base.utils.DataSave;
import com.obreno.salesman.base.utils.InputFilterUtil;
import com.obreno.salesman.base.utils.OssUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.ui.me.presenter.AppVersionUpdatePresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class BasicInformationActivity extends BaseToolbarActivity {
    @BindView(R.id.point)
    TextView point;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_site_code)
    TextView tv_site_code;
    @BindView(R.id.tv_deviceCode_settings)
    TextView tv_deviceCode_settings;
    @BindView(R.id.tv_deviceId)
    TextView tv_deviceId;
    @BindView(R.id.sitecode_ll)
    LinearLayout sitecode_ll;

    /**
     * Static, so it keeps the last value from reStart across instances; a launch that skips
     * reStart reuses whatever was set before.
     */
    private static String intentType = "";

    @BindView(R.id.ll_upload_log)
    LinearLayout llUploadLog;

    @BindView(R.id.deviceCode_settings_ll)
    LinearLayout deviceCode_settings_ll;

    public static void reStart(Context context, String type) {
        intentType = type;
        Intent intent = new Intent(context, BasicInformationActivity.class);
        // A context that is not an Activity needs NEW_TASK to start an activity; CLEAR_TOP reuses
        // an existing instance and removes the activities stacked above it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private DataSave dataSave;
    private AppVersionUpdatePresenter appVersionUpdatePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataSave = new DataSave(this);

        appVersionUpdatePresenter = new AppVersionUpdatePresenter(this);
    }

    private void hiddenLayout() {
        // Only the exact value "user" hides the site-code row; any other value, including the
        // empty default, leaves it shown.
        if (intentType.equals("user")) {
            sitecode_ll.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onViewInit() {
        setTitle(R.string.basic_information);
        hiddenLayout();

        if (AppVersionUpdatePresenter.isExistUpdate()) {
            point.setVisibility(View.VISIBLE);
        } else {
            point.setVisibility(View.GONE);
        }

        tv_version.setText("V" + getVName());
        tv_deviceId.setText(U.generateUniqueDeviceId());

        // Returning true consumes the long press, so the row's click handler does not also fire.
        findViewById(R.id.rl_version_info).setOnLongClickListener(v -> {
            llUploadLog.setVisibility(View.VISIBLE);
            return true;
        });
        tv_deviceCode_settings.setText(U.getSN());
    }

    // 版本号
    private String getVName() {
        // Falls back to 100 when there is no plugin host context; the label reads versionName, a
        // dash, then the code.
        int versionCode = 100;
        if (RePlugin.getHostContext() != null) {
            versionCode = RePlugin.getPluginInfo("com.obreno.salesman.plugin").getVersion();
        }
        return RePluginSupport.BuildConfig.versionName() + "-" + versionCode;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each resume so a site code changed elsewhere shows when the screen returns.
        tv_site_code.setText(dataSave.getSiteCode() == null ? "" : dataSave.getSiteCode());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basic_information;
    }

    @OnClick({R.id.deviceCode_settings_ll, R.id.ll_upload_log, R.id.rl_version_info, R.id.sitecode_ll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deviceCode_settings_ll:
                showCodeDialog(true);
                break;
            case R.id.sitecode_ll:
                showCodeDialog(false);
                break;
            case R.id.ll_upload_log:
                OssUtils.uploadDbBackup(getApplicationContext());
                break;
            case R.id.rl_version_info://检查应用版本信息的新旧并且提示
                // The update check runs only when an update is flagged; otherwise a toast shows
                // the str_new_version text.
                if (AppVersionUpdatePresenter.isExistUpdate()) {
                    appVersionUpdatePresenter.checkVersion(U.getVersionCode(this));
                } else {
                    ToastUtils.showTextToast(getString(R.string.str_new_version));
                }
                break;
        }
    }

    private Dialog dialog_code;


    /**
     * 弹出巴枪编号或网点编号的编辑窗口
     */
    private void showCodeDialog(boolean isDeciveCode) {
        // A new dialog replaces dialog_code on every call; it spans the full width and half the
        // screen height and sits at the bottom.
        dialog_code = new Dialog(this, R.style.newDialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_setting_code, null);
        dialog_code.setContentView(inflate);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        inflate.setLayoutParams(layoutParams);
        dialog_code.getWindow().setGravity(Gravity.BOTTOM);
        dialog_code.getWindow().setWindowAnimations(R.style.myDialogstyle);
        dialog_code.setCanceledOnTouchOutside(false);//点外面不让dialog 消失
        dialog_code.show();

        TextView tv_confirm = (TextView) inflate.findViewById(R.id.tv_confirm);
        EditText codeEdit = (EditText) inflate.findViewById(R.id.device_code);
        TextView title = (TextView) inflate.findViewById(R.id.title);
        if (isDeciveCode) {
            title.setText("巴枪编号编辑");
            if (!TextUtils.isEmpty(dataSave.getDeviceCode())) {
                codeEdit.setText(dataSave.getDeviceCode());
                // Puts the cursor after the existing code so typing appends to it.
                codeEdit.setSelection(dataSave.getDeviceCode().toString().length());
            }
        } else {
            title.setText("网点编号编辑");
            if (!TextUtils.isEmpty(dataSave.getSiteCode())) {
                codeEdit.setText(dataSave.getSiteCode());
                codeEdit.setSelection(dataSave.getSiteCode().toString().length());
            }
        }
        // Input is trimmed before saving, and an empty result is saved too; the label then shows
        // the stored value.
        tv_confirm.setOnClickListener(v -> {
            if (isDeciveCode) {
                dataSave.setDeviceCode(codeEdit.getText().toString().trim());
                tv_deviceCode_settings.setText(dataSave.getDeviceCode() == null ? "" : dataSave.getDeviceCode());
            } else {
                dataSave.setSiteCode(codeEdit.getText().toString().trim());
                tv_site_code.setText(dataSave.getSiteCode() == null ? "" : dataSave.getSiteCode());
            }

            dialog_code.dismiss();
            hideSoftInput();
        });


        // Input passes the InputFilterUtil filter and then the per-character watcher below.
        codeEdit.setFilters(new InputFilter[]{new InputFilterUtil().get()});
        codeEdit.addTextChangedListener(inputWatcher(codeEdit));
    }


    private TextWatcher inputWatcher(EditText editText) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Empty text, as after deleting everything, needs no check.
                if (TextUtils.isEmpty(text)) {
                    return;
                } else {
                    int length = text.length();
                    // Only the last character is tested. Example: typing "-" after "AB" fails the
                    // pattern, so the text is reset to "AB". That setText fires the watcher again
                    // on the shorter text.
                    String string = text.substring(length - 1, length);
                    if (!stringFilter1(string)) {
                        string = text.substring(0, text.length() - 1);
                        editText.setText(string);
                        editText.setSelection(string.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    /**
     * Matches exactly one character: an ASCII letter, a digit, or a CJK ideograph in
     * U+4E00–U+9FA5; the pattern is compiled on every call.
     */
    private boolean stringFilter1(String str) throws PatternSyntaxException {
        //只允许字母数字和中文
        String regEx = "^[a-zA-Z\\d\\u4e00-\\u9fa5]$";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.matches();
    }
}
