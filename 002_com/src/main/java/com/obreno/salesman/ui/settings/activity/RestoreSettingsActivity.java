/*
 * Offers two reset actions behind confirmation dialogs. restore_ll clears the stored login and
 * asks the presenter to log out; clean_ll leads to a second dialog that checks a typed password
 * and, on a match, empties every database table, clears the stored login and logs out. onSuccess,
 * the UserCenterInterface callback, finishes the logout by stopping AutoUploadService, showing a
 * toast and handing over to LoginManager.
 */
package com.obreno.salesman.ui.settings.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.ui.activity.BasePresenterToolbarActivity;
import com.obreno.salesman.base.utils.SharePreferenceUitls;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.basicdata.presenter.UserCenterInterface;
import com.obreno.salesman.greendao.gen.DaoMaster;
import com.obreno.salesman.service.AutoUploadService;
import com.obreno.salesman.ui.me.presenter.UserSettingPresenter;

public class RestoreSettingsActivity extends BasePresenterToolbarActivity<UserSettingPresenter> implements UserCenterInterface {

    @BindView(R.id.restore_ll)
    LinearLayout restore_ll;

    @BindView(R.id.clean_ll)
    LinearLayout clean_ll;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_restore_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onViewInit() {
        setTitle( R.string.basic_information);
    }

    @Override
    protected void initPresenter(UserSettingPresenter presenter) {
    }

    /**
     * One handler serves both rows, chosen by view id; any other id falls through the switch and
     * does nothing.
     */
    @OnClick({R.id.restore_ll,R.id.clean_ll})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.restore_ll:
                new CustomDialog.Builder(this).view(R.layout.dialog_tip_common).setTextViewStr(R.id.tv_msg,"确认将设备还原至出厂预设？\n重置登录用户和网点编号")
                        .addViewOnclick(R.id.btn_cancle, (dialog) -> dialog.dismiss()).addViewOnclick(R.id.btn_sure, (dialog) -> {
                            // Blanks userName and password and turns off remember_password before
                            // asking for logout, so the saved login is gone however the logout
                            // request ends.
                            SharePreferenceUitls.put(this,"userName", "" );
                            SharePreferenceUitls.put(this,"password", "" );
                            SharePreferenceUitls.put(this,"remember_password", false );
                            dialog.dismiss();
                            getPresenter().logout();
                        }).build().show();
                break;
            case R.id.clean_ll:
                // This confirmation only opens the password dialog; nothing is deleted until the
                // password matches there.
                new CustomDialog.Builder(this).view(R.layout.dialog_tip_common).setTextViewStr(R.id.tv_msg,"确认将设备还原至出厂预设？\n重置所有数据")
                        .addViewOnclick(R.id.btn_cancle, (dialog) -> dialog.dismiss()).addViewOnclick(R.id.btn_sure, (dialog) -> {
                    showDialog();
                    dialog.dismiss();
                }).build().show();
                break;
        }
    }

    // Asks for the permission password, then wipes the local database and logs out.
    private void showDialog(){
        // A plain Dialog with an inflated layout; the buttons are looked up on the inflated view,
        // so their ids must exist in dialog_tip_common_input.
        final Dialog dialog = new Dialog(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_tip_common_input, null);
        dialog.setContentView(view);
        dialog.show();
        final EditText editText = view.findViewById(R.id.et_msg);
        final Button btn_cancle = view.findViewById(R.id.btn_cancle);
        final Button btn_yes = view.findViewById(R.id.btn_sure);
        btn_cancle.setOnClickListener((v) -> {
            dialog.dismiss();
        });
        btn_yes.setOnClickListener((v) -> {
            // Exact, case-sensitive comparison of the whole typed text with a fixed string;
            // surrounding spaces make it fail.
            if(editText.getText().toString().equals("PLACEHOLDER_PASSWORD")){
                // Drops and then recreates every greenDAO table on the app's shared database,
                // leaving empty tables; the true flags make the calls tolerate tables that are
                // already absent or already present.
                DaoMaster.dropAllTables(AppApplication.get().getDaoMaster().getDatabase(), true);
                DaoMaster.createAllTables(AppApplication.get().getDaoMaster().getDatabase(), true);
                SharePreferenceUitls.put(this,"userName", "" );
                SharePreferenceUitls.put(this,"password", "" );
                SharePreferenceUitls.put(this,"remember_password", false );
                // Logout is requested only after the data and the stored login are cleared.
                getPresenter().logout();
                dialog.dismiss();
            }else{
                // A wrong password only shows a toast; the dialog stays open for another try.
                ToastUtils.showTextToast("请输入正确的权限密码");
            }
        });
    }

    @Override
    public void onSuccess(HttpResult obj) {
        // Stops the background upload service before the toast and the LoginManager logout.
        AutoUploadService.stop();
        ToastUtils.showTextToast(getString(R.string.str_exit_login_success));
        LoginManager.get().logout(this);
    }

    @Override
    public void onUploadError(Throwable throwable, String content) {

    }
}
