/*
 * Shows the logged-in user's name, staff number, network, device id and app version, and keeps a
 * badge with the count of scans not yet uploaded. Row taps are routed to data download, settings,
 * the SMS and dialer apps, collection addresses or the pending-scan list. Logging out is a chain:
 * onClick asks the presenter to check offline records, a true result leads to the confirm dialog
 * in logout(), its sure button calls the presenter's logout, and onSuccess stops auto upload,
 * clears the selection cache and ends the session. A false result instead vibrates and offers to
 * open the offline records screen.
 */
package com.obreno.salesman.ui.me.view.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qihoo360.replugin.RePlugin;
import com.obreno.salesman.R;
import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.ToolbarConfig;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.ui.activity.BasePresenterToolbarActivity;
import com.obreno.salesman.base.utils.DialogUtils;
import com.obreno.salesman.base.utils.IntentUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.basicdata.presenter.UserCenterInterface;
import com.obreno.salesman.basicdata.util.SelectCacheUtils;
import com.obreno.salesman.basicdata.view.Activity.DataDownloadUpdateActivity;
import com.obreno.salesman.message.view.Activity.CollectionAddressActivity;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IInterceptProtocol;
import com.obreno.salesman.service.AutoUploadService;
import com.obreno.salesman.ui.me.presenter.AppVersionUpdatePresenter;
import com.obreno.salesman.ui.me.presenter.UserSettingPresenter;
import com.obreno.salesman.ui.settings.activity.SettingsActivity;
import com.obreno.salesman.ui.task.view.Activity.InfieldOfflineRecordsActivity;
import com.obreno.salesman.ui.task.view.Activity.OfflineRecordsFragmentActivity;

public class UserCenterActivity extends BasePresenterToolbarActivity<UserSettingPresenter> implements UserCenterInterface {


    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_network_name)
    TextView tvNetworkName;
    @BindView(R.id.tv_network_code)
    TextView tvNetworkCode;
    @BindView(R.id.tv_intercept_num)
    TextView tvInterceptNum;
    @BindView(R.id.pad_id)
    TextView pad_id;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    /**
     * The service is looked up once under the key INTERCEPT_DATA when the activity object is
     * constructed; onResume and onClick dereference it without a null check, so it must be
     * registered before this screen opens.
     */
    IInterceptProtocol protocol = (IInterceptProtocol) AppSystemService.getService("INTERCEPT_DATA");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void initPresenter(UserSettingPresenter presenter) {
    }

    @Override
    protected void onViewInit() {
        setTitle(R.string.str_user_center);
        // These labels come from the current LoginManager session, unlike the manager screen,
        // which uses fixed text.
        tvName.setText(LoginManager.get().getName());
        tvNetworkCode.setText(LoginManager.get().getStaffNo());
        tvNetworkName.setText(LoginManager.get().getNetworkName());
        updatePresenter = new AppVersionUpdatePresenter(this);

        pad_id.setText("设备编号：" + U.generateUniqueDeviceId());
        // Displayed as V followed by getVName(), which is the host version name, a dash and the
        // plugin version or 100.
        tvVersion.setText("V" + getVName());
    }

    private String getVName() {
        // 100 is used when there is no RePlugin host context; otherwise the installed plugin's
        // version is used.
        int pluginVersion = 100;
        if (RePlugin.getHostContext() != null) {
            pluginVersion = RePlugin.getPluginInfo("com.obreno.salesman.plugin").getVersion();
        }
        return RePluginSupport.BuildConfig.versionName() + "-" + pluginVersion;
    }

    @Override
    protected void onResume() {
        // This runs on every return to the screen, so uploads done elsewhere show up in the badge:
        // a count of 5 shows 5, while 0 or a negative count clears the text instead of showing 0.
        super.onResume();
        long scanNoUploadCount = protocol.getScanNoUploadCount();
        if (scanNoUploadCount > 0) {
            tvInterceptNum.setText("" + scanNoUploadCount);
        } else {
            tvInterceptNum.setText("");
        }
    }

    @OnClick({R.id.btn_confirm, R.id.rl_basic_data, R.id.rl_system_setting,
            R.id.rl_phone, R.id.rl_sms, R.id.rl_bill_data,
            R.id.rl_basic_collection_address, R.id.rl_intercept
    })
    public void onClick(View view) {
        // rl_bill_data is routed here but has no case, so it falls to default and does nothing.
        switch (view.getId()) {


            case R.id.rl_basic_data:
                IntentUtils.startActivity(this, DataDownloadUpdateActivity.class);
                break;
            case R.id.rl_system_setting:
                Intent intent = new Intent(this, SettingsActivity.class);
                intent.putExtra("settingType", "user");
                startActivity(intent);
                break;
            case R.id.btn_confirm:
                ((UserSettingPresenter) getPresenter()).checkOfflineCount(noDuplicate -> {
                    if (noDuplicate) {
                        logout();
                    } else {
                        // Vibrates and shows a one-button dialog asking the user to upload pending
                        // data first; its button opens InfieldOfflineRecordsActivity.
                        U.vibrate();
                        DialogUtils.showOneButtonDialog(UserCenterActivity.this,
                                "存在未上传数据，请上传后再退出登录",
                                v -> IntentUtils.startActivity(this, InfieldOfflineRecordsActivity.class));
                    }
                });
                break;
            case R.id.rl_sms:
                // Opens an SMS composer with no recipient and an empty body.
                Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                smsIntent.putExtra("android.intent.extra.TEXT", "");
                startActivity(smsIntent);
                break;
            case R.id.rl_phone:
                // Opens the dialer with no number filled in, and the NEW_TASK flag starts it in
                // its own task.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"));
                dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(dialIntent);
                break;
            case R.id.rl_basic_collection_address:
                IntentUtils.startActivity(this, CollectionAddressActivity.class);
                break;
            case R.id.rl_intercept:
                Bundle bundle = new Bundle();
                bundle.putString("Bundle", "intercept");
                // The long count is narrowed to int for the extra, so a count above
                // Integer.MAX_VALUE would wrap.
                bundle.putInt("num", (int) protocol.getScanNoUploadCount());
                IntentUtils.startActivityForParms(this, OfflineRecordsFragmentActivity.class, bundle);
            // The intercept case has no break and falls into default, which only breaks, so
            // nothing else runs.
            default:
                break;
        }
    }

    private void logout() {
        // Vibrates before asking for confirmation; the logout request is sent only from the sure
        // button, and its result arrives through onSuccess.
        U.vibrate();
        new CustomDialog.Builder(this)
                .view(R.layout.dialog_tip_common)
                .setTextViewStr(R.id.tv_msg, R.string.str_tip_logout_confirm_exit)
                .addViewOnclick(R.id.btn_cancle, dialog -> dialog.dismiss())
                .addViewOnclick(R.id.btn_sure, dialog -> {
                    dialog.dismiss();
                    getPresenter().logout();
                }).build().show();
    }


    @Override
    public void onSuccess(HttpResult data) {
        // Upload stopping and cache clearing happen before LoginManager.logout ends the session,
        // so both are done by the time the session is gone.
        AutoUploadService.stop();
        SelectCacheUtils.clear();
        ToastUtils.showTextToast(getString(R.string.str_exit_login_success));
        LoginManager.get().logout(this);
    }

    @Override
    public void onUploadError(Throwable throwable, String i) {
    }

    /**
     * Set in onViewInit to an AppVersionUpdatePresenter built with this activity.
     */
    AppVersionUpdatePresenter updatePresenter;

    @Override
    public ToolbarConfig.Config getToolbarConfig() {
        // Applies the same toolbar overrides as the manager screen: background, back icon and a
        // white title.
        return super.getToolbarConfig().newBuilder()
                .withBackgroundRes(R.color.E23128)
                .withBackIconRes(R.drawable.svg_fanhui_white)
                .withTitleTextColor(getResources().getColor(R.color.colorWhite))
                .build();
    }
}
