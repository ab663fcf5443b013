/*
 * Shows an account screen whose name, code and network labels are fixed text rather than data from
 * a login session, along with the device id, and routes taps on its rows to data download,
 * settings, a database backup upload or a logout that returns to the login screen. The companion
 * binding class fills the annotated view fields and sends every listed click to onClick. Leaving
 * with the back key is gated by a password dialog that cannot be dismissed by outside taps or the
 * back key, and only a matching entry reaches exit(). onSuccess, the presenter callback, repeats
 * the logout path of finishing all activities and opening the login screen.
 */
package com.obreno.salesman.ui.me.view.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qihoo360.replugin.RePlugin;
import com.obreno.salesman.R;
import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.ToolbarConfig;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.ui.activity.BasePresenterToolbarActivity;
import com.obreno.salesman.base.utils.ActivityManager;
import com.obreno.salesman.base.utils.IntentUtils;
import com.obreno.salesman.base.utils.LocalManageUtil;
import com.obreno.salesman.base.utils.OssUtils;
import com.obreno.salesman.base.utils.SpUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.basicdata.presenter.UserCenterInterface;
import com.obreno.salesman.basicdata.view.Activity.DataDownloadUpdateActivity;
import com.obreno.salesman.ui.login.view.activity.LoginActivity;
import com.obreno.salesman.ui.main.MainNavigator;
import com.obreno.salesman.ui.me.presenter.UserSettingPresenter;
import com.obreno.salesman.ui.settings.activity.SettingsActivity;

public class ManagerUserCenterActivity extends BasePresenterToolbarActivity<UserSettingPresenter> implements UserCenterInterface {
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_network_name)
    TextView tvNetworkName;
    @BindView(R.id.tv_network_code)
    TextView tvNetworkCode;
    @BindView(R.id.fl_qrcode)
    View flQrcode;
    /**
     * Read in onViewInit from the stored key SP_UPLOAD_INTERVAL with 3 passed as the fallback
     * argument; the cast means a stored value of any type other than Integer throws
     * ClassCastException.
     */
    Integer UPLOAD_MINUTE_INTERVAL;
    @BindView(R.id.pad_id)
    TextView pad_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center_manager;
    }

    @Override
    protected void initPresenter(UserSettingPresenter presenter) {

    }

    @Override
    protected void onViewInit() {
        // These labels are set from literals here, so this screen does not show the current
        // account's name, staff code or network.
        setTitle(R.string.str_user_center);
        tvName.setText("管理员");
        tvNetworkCode.setText("000000");
        tvNetworkName.setText("管理员账号");

        pad_id.setText("设备编号：" + U.generateUniqueDeviceId());

        UPLOAD_MINUTE_INTERVAL = (Integer) SpUtils.getParam(this, "SP_UPLOAD_INTERVAL", 3);
        // The listener returns displayUploadTime(), which always returns true, so every long press
        // on the name is reported as consumed and nothing else handles it.
        tvName.setOnLongClickListener(v -> {
            return displayUploadTime();
        });
        ((ImageButton) findViewById(R.id.btn_back)).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUploadError(Throwable throwable, String i) {

    }

    public boolean displayUploadTime() {
        return true;
    }

    @OnClick({R.id.btn_confirm, R.id.rl_basic_data, R.id.rl_system_setting, R.id.rl_upload_log,
            R.id.rl_center, R.id.rl_net, R.id.rl_intercept, R.id.btn_back
    })
    public void onClick(View view) {
        // rl_center, rl_net, rl_intercept and btn_back are wired to this method but have no case,
        // so they fall to default and do nothing.
        switch (view.getId()) {
            case R.id.rl_basic_data:
                IntentUtils.startActivity(this, DataDownloadUpdateActivity.class);
                break;
            case R.id.rl_system_setting:
                Intent intent = new Intent(this, SettingsActivity.class);
                // This screen passes settingType manager, while the regular user center passes
                // user to the same SettingsActivity.
                intent.putExtra("settingType", "manager");
                startActivity(intent);
                break;
            case R.id.btn_confirm:
                new CustomDialog.Builder(this)
                        .view(R.layout.dialog_tip_common)
                        .setTextViewStr(R.id.tv_msg, R.string.str_tip_logout_confirm_exit)
                        .addViewOnclick(R.id.btn_cancle, dialog -> dialog.dismiss())
                        .addViewOnclick(R.id.btn_sure, dialog -> {
                            dialog.dismiss();

                            // All tracked activities are finished first and LoginActivity is
                            // started afterwards, so the new login screen is not among those
                            // finished by this call.
                            ActivityManager.finishAll();
                            IntentUtils.startActivity(this, LoginActivity.class);
                        }).build().show();
                break;

            case R.id.rl_upload_log:
                // The application context is passed rather than the activity for the backup
                // upload.
                OssUtils.uploadDbBackup(this.getApplicationContext());
                break;
            default:
                break;
        }
    }

    /**
     * The language choice is persisted before navigating to the main screen, so it is already
     * stored when the next screen is created.
     */
    private void selectLanguage(int language) {
        //持久化存储用户选择的语言
        LocalManageUtil.saveSelectLanguage(this, language);
        MainNavigator.navigateMain(ManagerUserCenterActivity.this);
    }

    private String getVName() {
        // 100 is used when RePlugin has no host context; otherwise the installed plugin's version
        // replaces it, and the result is the host version name, a dash and that number.
        int pluginVersion = 100;
        if (RePlugin.getHostContext() != null) {
            pluginVersion = RePlugin.getPluginInfo("com.obreno.salesman.plugin").getVersion();
        }
        return RePluginSupport.BuildConfig.versionName() + "-" + pluginVersion;
    }


    @Override
    public void onSuccess(HttpResult data) {
        // This is the presenter's success callback, and it mirrors the confirm-dialog logout by
        // finishing all activities and opening the login screen.
        ActivityManager.finishAll();
        IntentUtils.startActivity(this, LoginActivity.class);
    }

    @Override
    public void onBackPressed() {
        // This replaces the default back behaviour because super.onBackPressed is never called,
        // and the dialog ignores outside taps and the back key, so only its cancel or sure button
        // closes it.
        new CustomDialog.Builder(this)
                .view(R.layout.dialog_password)
                .cancelTouchout(false).setCancelable(false)
                .setTextViewColor(R.id.btn_sure, getResources().getColor(R.color.FF5454))
                .addViewOnclick(R.id.btn_cancle, dialog -> dialog.dismiss())
                .addViewOnclick(R.id.btn_sure, dialog -> {
                    EditText editText = (EditText) dialog.findViewById(R.id.et_password);
                    String s = editText.getText().toString();
                    // This is an exact, case-sensitive comparison with a fixed literal and no
                    // trimming, so a trailing space fails; on a mismatch the toast is shown and
                    // the dialog stays open.
                    if (!s.equals("ADMIN_PASSWORD_PLACEHOLDER")) {
                        ToastUtils.showErrorToast(getResources().getString(R.string.str_password_error));
                        return;
                    }
                    dialog.dismiss();
                    // The dialog is dismissed before exit() runs.
                    exit();
                }).build().show();
    }

    @Override
    public ToolbarConfig.Config getToolbarConfig() {
        // Starts from the base toolbar config and overrides only the background, back icon and
        // title colour.
        return super.getToolbarConfig().newBuilder()
                .withBackgroundRes(R.color.E23128)
                .withBackIconRes(R.drawable.svg_fanhui_white)
                .withTitleTextColor(getResources().getColor(R.color.colorWhite))
                .build();
    }
}
