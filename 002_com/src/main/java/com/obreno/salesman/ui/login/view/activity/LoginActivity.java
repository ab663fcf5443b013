package com.obreno.salesman.ui.login.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obreno.salesman.R;
import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.login.LoginBean;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.ui.activity.BaseToolbarActivity;
import com.obreno.salesman.base.utils.IntentUtils;
import com.obreno.salesman.base.utils.SharePreferenceUitls;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.ui.login.LoginConfig;
import com.obreno.salesman.ui.login.LoginManagerImpl;
import com.obreno.salesman.ui.login.presenter.LoginInterface;
import com.obreno.salesman.ui.login.presenter.LoginPresenter;
import com.obreno.salesman.ui.me.view.Activity.ChangePasswordActivity;
import com.obreno.salesman.ui.me.view.Activity.ManagerUserCenterActivity;
import com.obreno.salesman.ui.settings.activity.SettingsActivity;

import okhttp3.RequestBody;

/**
 * The login screen and the app's start screen: staff number and password, checked by the server.
 * A successful login is stored by LoginManagerImpl and opens the home screen through the start
 * listener, or the password change while the user still has the default password (status 2). An
 * empty field or a refused password shows the message and stays here. The administrator account
 * opens the administrator centre without the server. A user still logged in goes straight on to the
 * home screen.
 */
public class LoginActivity extends BaseToolbarActivity implements LoginInterface {
    /** Preference key: whether the password field is filled in with the saved password. */
    static final String KEY_REMEMBER_PASSWORD = "remember_password";
    /** The administrator account and password (the same password the administrator centre asks to leave). */
    static final String ADMIN_ACCOUNT = "admin";
    static final String ADMIN_PASSWORD = "ADMIN_PASSWORD_PLACEHOLDER";
    /** LoginBean status of a user who still has the default password. */
    static final int STATUS_DEFAULT_PASSWORD = 2;

    private EditText etAccount;
    private EditText etPassword;
    private CheckBox cbRememberPassword;
    private LoginPresenter presenter;

    @Override
    protected boolean useDefaultToolbar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onViewInit() {
        if (LoginManager.get().isLogin() && LoginManager.get().isLoginValid()) {
            LoginConfig.getConfig().getLoginListener().onStartMain(this);
            finish();
            return;
        }
        presenter = new LoginPresenter(this, this);
        etAccount = findViewById(R.id.et_account);
        etPassword = findViewById(R.id.et_password);
        cbRememberPassword = findViewById(R.id.cb_remember_password);
        Button btnLogin = findViewById(R.id.btn_login);
        TextView tvSettings = findViewById(R.id.tv_settings);
        TextView tvVersion = findViewById(R.id.tv_version);

        boolean remember = (Boolean) SharePreferenceUitls.get(this, KEY_REMEMBER_PASSWORD, false);
        etAccount.setText((String) SharePreferenceUitls.get(this, LoginPresenter.KEY_USER_NAME, ""));
        if (remember) {
            etPassword.setText((String) SharePreferenceUitls.get(this, LoginPresenter.KEY_PASSWORD, ""));
        }
        cbRememberPassword.setChecked(remember);
        tvVersion.setText("V" + RePluginSupport.BuildConfig.versionName());

        btnLogin.setOnClickListener(v -> login());
        tvSettings.setOnClickListener(v -> {
            Intent intent = new Intent(this, SettingsActivity.class);
            intent.putExtra("settingType", "login");
            startActivity(intent);
        });
    }

    private void login() {
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showTextToast("请输入工号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showTextToast("请输入密码");
            return;
        }
        if (ADMIN_ACCOUNT.equals(account)) {
            if (!ADMIN_PASSWORD.equals(password)) {
                ToastUtils.showErrorToast(getString(R.string.str_password_error));
                return;
            }
            IntentUtils.startActivity(this, ManagerUserCenterActivity.class);
            finish();
            return;
        }
        presenter.login();
    }

    @Override
    public RequestBody getMap() {
        return LoginPresenter.buildBody(etAccount.getText().toString().trim(), etPassword.getText().toString().trim());
    }

    @Override
    public void getLoginHandSuccess(LoginBean loginBean) {
        // The password is kept for the automatic login after an update; the check box only says
        // whether this screen shows it again.
        SharePreferenceUitls.put(this, LoginPresenter.KEY_USER_NAME, etAccount.getText().toString().trim());
        SharePreferenceUitls.put(this, LoginPresenter.KEY_PASSWORD, etPassword.getText().toString().trim());
        SharePreferenceUitls.put(this, KEY_REMEMBER_PASSWORD, cbRememberPassword.isChecked());

        LoginManagerImpl.get().login(this, loginBean);
        if (loginBean.getStatus() == STATUS_DEFAULT_PASSWORD) {
            ToastUtils.showTextToast("当前为初始密码，请修改密码");
            IntentUtils.startActivity(this, ChangePasswordActivity.class);
        } else {
            LoginConfig.getConfig().getLoginListener().onStartMain(this);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestory();
        }
    }
}
