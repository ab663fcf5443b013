/*
 * Screen for changing the signed-in user's password. The confirm button watches all three fields,
 * and its status changes resize each field's text. A click validates the new password locally,
 * then hands the account and both passwords to UserSettingPresenter and disables the button. An
 * error re-enables the button. Success records that the password is no longer the initial one and
 * stores the new password. When logged in, it then starts the main screen through the login
 * listener.
 */
package com.obreno.salesman.ui.me.view.Activity;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.obreno.salesman.R;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.ui.activity.BaseToolbarActivity;
import com.obreno.salesman.base.utils.DataSave;
import com.obreno.salesman.base.utils.SharePreferenceUitls;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.SalemanButton;
import com.obreno.salesman.basicdata.presenter.UserCenterInterface;
import com.obreno.salesman.ui.login.LoginConfig;
import com.obreno.salesman.ui.me.presenter.UserSettingPresenter;

import java.util.Arrays;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseToolbarActivity implements SalemanButton.OnStatusChangeListener, UserCenterInterface {

    @BindView(R.id.iev_old_password)
    InputEditView ievOldPassword;
    @BindView(R.id.iev_new_password)
    InputEditView ievNewPassword;
    @BindView(R.id.iev_confirm_password)
    InputEditView ievConfirmPassword;
    @BindView(R.id.cb_show_pass)
    CheckBox cbShowPass;
    @BindView(R.id.btn_confirm)
    SalemanButton btnConfirm;

    private UserSettingPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void onViewInit() {
        presenter = new UserSettingPresenter(this, this);

        setTitle(R.string.str_change_pass);

        // Registers the three edit texts with the button and makes this activity its status
        // listener, so onChange receives the button's status updates.
        btnConfirm.addEditTextWatch(Arrays.asList(ievConfirmPassword.getEtContent(), ievNewPassword.getEtContent(), ievOldPassword.getEtContent()));
        btnConfirm.addOnStatusChangeListener(this);

        // performClick toggles the box's checked state and fires its click listener, so onClick
        // applies the matching input type.
        cbShowPass.performClick();
    }

    @OnClick({R.id.cb_show_pass, R.id.btn_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_show_pass:
                // Checked shows plain text; unchecked adds the password variation so the input is
                // masked.
                int inputType = ((CheckBox) v).isChecked() ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT;
                ievConfirmPassword.setInputType(inputType);
                ievNewPassword.setInputType(inputType);
                ievOldPassword.setInputType(inputType);

                break;
            case R.id.btn_confirm:
                // The checks run in order and stop at the first failure: new and confirm values
                // must match, the new value must pass U.verifyPass, and it must differ from the
                // fixed default. Only then is a request sent.
                if (!ievNewPassword.getContent().toString().equals(ievConfirmPassword.getContent().toString())) {
                    ToastUtils.showTextToast(getString(R.string.str_change_pass_tips));
                    return;
                }

                if (!U.verifyPass(ievNewPassword.getContent().toString())) {
                    ToastUtils.showTextToast(getString(R.string.str_change_pass_verify_tips));
                    return;
                }

                if (ievNewPassword.getContent().toString().equals("<default-password>")) {
                    ToastUtils.showTextToast("不允许输入默认密码为新密码");
                    return;
                }

                presenter.changePassword(LoginManager.get().getName(), ievOldPassword.getContent().toString(), ievNewPassword.getContent().toString());

                // Disabled after sending so it is not pressed again while the request runs;
                // requestDataError turns it back on.
                btnConfirm.disable();
                break;
        }
    }

    @Override
    public void requestDataError(Throwable throwable) {
        // The button was disabled when the request went out, so it is re-enabled before the base
        // error handling runs.
        btnConfirm.active();
        super.requestDataError(throwable);
    }

    @Override
    public void onSuccess(HttpResult result) {
        ToastUtils.showTextToast(getString(R.string.str_change_pass_success));

        new DataSave(this).setPassWordStuta(true); //修改是否是默认初始密码
        SharePreferenceUitls.put(this, "password", ievNewPassword.getContent().toString().trim());

        // Only a logged-in session moves on to the main screen; otherwise the screen stays open
        // after the toast.
        if (LoginManager.get().isLogin()) {
            LoginConfig.getConfig().getLoginListener().onStartMain(this);
        }
    }

    @Override
    public void onChange(boolean result) {
        if (!TextUtils.isEmpty(ievOldPassword.getContent())) {
            ievOldPassword.setContentTextSize(getResources().getDimensionPixelSize(R.dimen.sp_15));
        } else {
            ievOldPassword.setContentTextSize(getResources().getDimensionPixelSize(R.dimen.sp_10));
        }

        if (!TextUtils.isEmpty(ievNewPassword.getContent())) {
            ievNewPassword.setContentTextSize(getResources().getDimensionPixelSize(R.dimen.sp_15));
        } else {
            ievNewPassword.setContentTextSize(getResources().getDimensionPixelSize(R.dimen.sp_10));
        }

        if (!TextUtils.isEmpty(ievConfirmPassword.getContent())) {
            ievConfirmPassword.setContentTextSize(getResources().getDimensionPixelSize(R.dimen.sp_15));
        } else {
            ievConfirmPassword.setContentTextSize(getResources().getDimensionPixelSize(R.dimen.sp_10));
        }
    }

    @Override
    public void onBackPressed() {
        // Status 2 triggers reLogin instead of leaving the screen; any other status uses normal
        // back navigation.
        if (LoginManager.get().getStatus() == 2) {
            LoginManager.get().reLogin();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Upload errors are ignored on this screen.
     */
    @Override
    public void onUploadError(Throwable throwable, String msg) {

    }
}
