/*
 * Settings screen for the scanning handheld: it shows and edits scanner options through the
 * Scanner singleton, screen brightness and lock timeout through SystemUtil, system volume through
 * AudioManager, plus the device code, pack limit and logout. onCreate stores the settings type
 * taken from the launching Intent and hiddenLayout then hides rows for that role. Each editable
 * value opens a bottom-anchored, half-screen Dialog whose SeekBar or EditText listeners write the
 * change at once. A volume BroadcastReceiver, a network BroadcastReceiver and a brightness
 * ContentObserver keep the summary labels and any open slider in step with changes made elsewhere.
 * The receivers are registered in onCreate, the observer in onResume, and all three are released
 * in onDestroy.
 */
package com.obreno.salesman.ui.settings.activity;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obreno.salesman.R;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.ui.activity.BasePresenterToolbarActivity;
import com.obreno.salesman.base.utils.ActivityManager;
import com.obreno.salesman.base.utils.DataSave;
import com.obreno.salesman.base.utils.InputFilterUtil;
import com.obreno.salesman.base.utils.IntentUtils;
import com.obreno.salesman.base.utils.NetUtil;
import com.obreno.salesman.base.utils.Scanner;
import com.obreno.salesman.base.utils.SpUtils;
import com.obreno.salesman.base.utils.SystemUtil;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.basicdata.presenter.UserCenterInterface;
import com.obreno.salesman.basicdata.util.SelectCacheUtils;
import com.obreno.salesman.demo.TestBroadcastActivity;
import com.obreno.salesman.service.AutoUploadService;
import com.obreno.salesman.ui.login.view.activity.LoginActivity;
import com.obreno.salesman.ui.me.presenter.UserSettingPresenter;
import com.obreno.salesman.ui.me.view.Activity.ChangePasswordActivity;
import com.obreno.salesman.utils.LocationUtils;
import com.obreno.salesman.widget.NumberOperaDialog;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Implements UserCenterInterface so that the result of getPresenter().logout() comes back through
 * onSuccess and onUploadError below.
 */
public class SettingsActivity extends BasePresenterToolbarActivity<UserSettingPresenter> implements UserCenterInterface {
    @BindView(R.id.basic_information_rl)
    LinearLayout basic_information_rl;
    @BindView(R.id.change_pass_rl)
    LinearLayout change_pass_rl;
    @BindView(R.id.gps_rl)
    LinearLayout gps_rl;
    @BindView(R.id.bluetooth_rl)
    LinearLayout bluetooth_rl;
    @BindView(R.id.wifi_rl)
    LinearLayout wifi_rl;
    @BindView(R.id.restore_settings_rl)
    LinearLayout restore_settings_rl;
    @BindView(R.id.deviceCode_settings_rl)
    LinearLayout deviceCode_settings_rl;
    @BindView(R.id.deviceCode_pda_rl)
    LinearLayout deviceCode_pda_rl;
    @BindView(R.id.continuous_scan_rl)
    LinearLayout continuous_scan_rl;
    @BindView(R.id.according_rl)
    LinearLayout according_rl;
    @BindView(R.id.voice_rl)
    LinearLayout voice_rl;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv_deviceCode_settings)
    TextView tv_deviceCode_settings;
    @BindView(R.id.continuous_switch)
    Switch continuous_switch;
    @BindView(R.id.vibrate_switch)
    Switch vibrate_switch;
    @BindView(R.id.sound_switch)
    Switch sound_switch;
    @BindView(R.id.btn_confirm_rl)
    LinearLayout btn_confirm_rl;
    @BindView(R.id.tv_according)
    TextView tv_according;
    @BindView(R.id.tv_voice)
    TextView tv_voice;
    @BindView(R.id.tv_wifi)
    TextView tv_wifi;
    @BindView(R.id.tv_gps)
    TextView tv_gps;
    @BindView(R.id.tv_bluetooth)
    TextView tv_bluetooth;
    @BindView(R.id.tv_pack_limit)
    TextView tvPackLimit;
    @BindView(R.id.tv_scan_interval)
    TextView tvScanInterval;

    /**
     * Read once from DataSave in onCreate and shown in onViewInit; later refreshes in onResume and
     * the code dialog read DataSave directly instead of this copy.
     */
    private String device_code = "";
    private TextView voice_tv, brightness_tv;
    /**
     * The dialog widgets stay null until their dialog is first opened, which is why VolumeReceiver
     * and mBrightnessObserver check seekbar_voice and seekBar for null before updating them.
     */
    private SeekBar seekBar, seekbar_voice, seekBar1;
    private SystemUtil systemUtil;
    private AudioManager manager;
    private VolumeReceiver receiver;
    /**
     * Kept as fields so each dialog's confirm listener can dismiss it; every call to a show method
     * builds a new Dialog and replaces the previous reference.
     */
    private Dialog voiceDialog, accordingDialog, dialog, dialog_code;
    private DataSave dataSave;
    private NetReceiver netReceiver;
    /**
     * Static, so it holds the settingType of the most recently created instance and is the value
     * later handed to BasicInformationActivity.reStart.
     */
    private static String intentType = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    /**
     * Left empty; the presenter is only reached through getPresenter() when a non-manager logs
     * out.
     */
    @Override
    protected void initPresenter( UserSettingPresenter presenter ) {

    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        dataSave = new DataSave( this );
        // The bound views are used right after super.onCreate, so this relies on the view binding
        // having been done there; the pack limit is kept as a String and shown as is.
        tvPackLimit.setText( dataSave.getPackLimit() );
        device_code = dataSave.getDeviceCode();
        systemUtil = new SystemUtil( this );
        //获取系统服务AudioManager
        manager = (AudioManager) getSystemService( AUDIO_SERVICE );
        receiver = new VolumeReceiver();
        IntentFilter filter = new IntentFilter();
        //添加接收系统声音大小更改的广播的Action
        filter.addAction( "android.media.VOLUME_CHANGED_ACTION" );
        // This receiver stays registered for the whole life of the activity and is unregistered in
        // onDestroy; it keeps tv_voice and any open volume slider in step when the volume is
        // changed by the hardware keys.
        registerReceiver( receiver, filter );
        netReceiver = new NetReceiver();
        initReceiver();

        // The initial volume summary uses the same percentage conversion as the dialog, e.g. 7 of
        // 15 steps is shown as 47%.
        int streamVolume = manager.getStreamVolume( AudioManager.STREAM_SYSTEM );
        int maxVolume = manager.getStreamMaxVolume( AudioManager.STREAM_SYSTEM );
        String voice = getVoice( maxVolume, streamVolume );
        tv_voice.setText( voice + "%" );

        setText();
        // The type must be stored before hiddenLayout runs, because hiddenLayout reads the type
        // back from DataSave instead of from the Intent.
        intentType = getIntent().getStringExtra( "settingType" );
        dataSave.setSettingType( intentType );
        hiddenLayout();
    }

    /**
     * Several actions are listed, but NetReceiver only reacts to CONNECTIVITY_ACTION
     * ("android.net.conn.CONNECTIVITY_CHANGE"), so the other broadcasts are received and ignored.
     */
    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction( "android.net.ethernet.ETHERNET_STATE_CHANGED" );
        filter.addAction( "android.net.ethernet.STATE_CHANGE" );
        filter.addAction( "android.net.conn.CONNECTIVITY_CHANGE" );
        filter.addAction( "android.net.wifi.WIFI_STATE_CHANGED" );
        filter.addAction( "android.net.wifi.STATE_CHANGE" );
        filter.addAction( "android.net.wifi.STATE_CHANGE" );
        registerReceiver( netReceiver, filter );
    }

    // 根据类型来隐藏相应的内容布局
    private void hiddenLayout() {
        // Any value other than the three checked below leaves every row visible; "manager" also
        // changes how logout behaves in onClick.
        String settingsType = dataSave.getSettingsType();
        Log.i( "获取的设置界面类型==", settingsType );
        // 登录界面进来 隐藏连续扫描、GPS定位、基本信息、修改密码、恢复出厂设置、退出登录
        if ( settingsType.equals( "login" ) ) {
            continuous_scan_rl.setVisibility( View.GONE );
            view1.setVisibility( View.GONE );
            gps_rl.setVisibility( View.GONE );
            basic_information_rl.setVisibility( View.GONE );
            change_pass_rl.setVisibility( View.GONE );
            restore_settings_rl.setVisibility( View.GONE );
            // Hiding btn_confirm_rl removes the logout button when the screen is opened before
            // anyone has signed in.
            btn_confirm_rl.setVisibility( View.GONE );
        }
        // 用户角色 隐藏GPS定位、恢复出厂设置、设置设备编号
        else if ( settingsType.equals( "user" ) ) {
            gps_rl.setVisibility( View.GONE );
            restore_settings_rl.setVisibility( View.GONE );
            deviceCode_settings_rl.setVisibility( View.GONE );
        }
        // 管理员角色 隐藏设置设备编号、修改密码
        else if ( settingsType.equals( "manager" ) ) {
            deviceCode_settings_rl.setVisibility( View.GONE );
            change_pass_rl.setVisibility( View.GONE );
        }
    }

    private void getNetType() {
        // 获取当前网络类型
        int netWorkState = NetUtil.getNetWorkState( this );
        if ( netWorkState == 0 ) {
            tv_wifi.setText( "移动网络" );
        } else if ( netWorkState == 1 ) {
            // wifi
            String connectWifiSsid = NetUtil.getConnectWifiSsid( this );
            if ( !TextUtils.isEmpty( connectWifiSsid ) ) {
                // The double quotes around the SSID are removed before display; if the SSID is
                // empty the label keeps its previous text.
                tv_wifi.setText( connectWifiSsid.replaceAll( "\"", "" ) );
            }
        } else if ( netWorkState == -1 ) {
            tv_wifi.setText( "无网络" );
        }
    }

    private void getGPSState() {
        // Called from onResume, so the label is refreshed after returning from the system location
        // screen opened by gps_rl.
        if ( LocationUtils.isLocationEnabled( this ) ) {
            tv_gps.setText( "已开启" );
        } else {
            tv_gps.setText( "未开启" );
        }
    }

    @Override
    protected void onViewInit() {
        setTitle( R.string.system_setting );

        tv_deviceCode_settings.setText( device_code );

        // The switches are set before their listeners are attached, so this first setChecked does
        // not show a toast or write the value back to Scanner.
        continuous_switch.setChecked( Scanner.get().isContinuousScan() );
        vibrate_switch.setChecked( Scanner.get().getVibrate() );
        sound_switch.setChecked( Scanner.get().isOpenScannerSound() );

        //连续 震动 声音
        continuous_switch.setOnCheckedChangeListener( ( buttonView, isChecked ) -> {
            // Only the continuous-scan switch shows a toast; vibrate and sound change silently.
            ToastUtils.showTextToast(  ( isChecked ? "连续扫描已打开" : "连续扫描已关闭" ) );
            Scanner.get().setContinuousScan( isChecked );
        } );
        vibrate_switch.setOnCheckedChangeListener( ( buttonView, isChecked ) -> {
            Scanner.get().setVibrate( isChecked );
        } );
        sound_switch.setOnCheckedChangeListener( ( buttonView, isChecked ) -> {
            Scanner.get().setOpenScannerSound( isChecked );
        } );

        // The scan interval is in milliseconds, the same unit the scan_interval_ll dialog edits.
        tvScanInterval.setText( Scanner.get().getScanIntervalTime() + "" );
        //测试广播
        deviceCode_pda_rl.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( mContext, TestBroadcastActivity.class );
                startActivity( intent );
            }
        } );
    }

    private void setText() {
        // Converts the timeout from milliseconds to minutes; a value above 10000 minutes is shown
        // as "never". For example, the value 2147460000 written by the timeout slider gives 35791
        // minutes and shows "never", while 600000 gives 10 minutes.
        int progress = systemUtil.getScreenOffTime() / 1000 / 60;
        if ( progress > 10000 ) {
            tv_according.setText( "亮度 " + getInteger( systemUtil.getScreenBrightness() ) + "%，锁屏 永不" );
        } else {
            tv_according.setText( "亮度 " + getInteger( systemUtil.getScreenBrightness() ) + "%，锁屏 " + progress + "分钟" );
        }
    }

    @OnClick({R.id.basic_information_rl, R.id.bluetooth_rl, R.id.change_pass_rl, R.id.gps_rl, R.id.btn_confirm,
            R.id.scan_interval_ll, R.id.restore_settings_rl, R.id.wifi_rl, R.id.according_rl, R.id.voice_rl,
            R.id.pack_limit_ll,
            R.id.deviceCode_settings_rl})
    public void onClick( View view ) {
        // Rows hidden by hiddenLayout can't be tapped, so the role checks are made there and not
        // in this switch.
        switch ( view.getId() ) {
            case R.id.basic_information_rl:
                // Passes the static intentType, so the information screen receives the settings
                // type given to this activity.
                BasicInformationActivity.reStart( this, intentType );
                break;
            case R.id.change_pass_rl:
                IntentUtils.startActivity( this, ChangePasswordActivity.class );
                break;
            case R.id.restore_settings_rl:
                Intent intent_restore = new Intent( this, RestoreSettingsActivity.class );
                startActivity( intent_restore );
                break;
            //设置设备编号
            case R.id.deviceCode_settings_rl:
                showCodeDialog();
                break;
            case R.id.bluetooth_rl:
                startActivity( new Intent( this, com.obreno.salesman.ui.settings.activity.BlueToothSettingActivity.class ) );
                break;
            case R.id.gps_rl:
                // Request code 0 has no result handler in this class; the GPS label is refreshed
                // in onResume when the user comes back.
                startActivityForResult( new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS ), 0 );
                break;
            case R.id.wifi_rl:
                startActivity( new Intent( Settings.ACTION_WIFI_SETTINGS ) );
                break;
            case R.id.according_rl:
                //判断 6.0 才用动态申请权限
                if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                    //判断当前Activity是否已经获得了该权限
                    if ( !Settings.System.canWrite( this ) ) {
                        showPermissionDialog();
                    } else {
                        showAccording();
                    }
                } else {
                    showAccording();
                }
                break;
            case R.id.voice_rl:
                NotificationManager notificationManager = (NotificationManager) getSystemService( Context.NOTIFICATION_SERVICE );
                // On Android 7.0 and later the volume dialog only opens once do-not-disturb policy
                // access has been granted; otherwise the user is sent to grant it first.
                if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {
                    if ( !notificationManager.isNotificationPolicyAccessGranted() ) {
                        // We don't have access to the policy. Request it.
                        showPermissionVoiceDialog();
                    } else {
                        showVoiceDialog();
                    }
                } else {
                    showVoiceDialog();
                }
                break;
            case R.id.btn_confirm:
                SettingsActivity activity = this;
                // A manager logs out locally by closing every activity and opening LoginActivity
                // without a server call; other roles go through the presenter, whose success ends
                // in onSuccess.
                new CustomDialog.Builder( this )
                        .view( R.layout.dialog_tip_common )
                        .setTextViewStr( R.id.tv_msg, R.string.str_tip_logout_confirm_exit )
                        .addViewOnclick( R.id.btn_cancle, v -> {
                            v.dismiss();
                        } )
                        .addViewOnclick( R.id.btn_sure, v -> {
                            v.dismiss();
                            if ( dataSave.getSettingsType().equals( "manager" ) ) {
                                ActivityManager.finishAll();
                                IntentUtils.startActivity( activity , LoginActivity.class);
                            } else
                                getPresenter().logout();
                        } ).build().show();
                break;
            case R.id.pack_limit_ll:
                // The stored String limit is parsed to an int for the dialog, and the chosen value
                // is saved back as a String and shown on the row.
                NumberOperaDialog.showDialog( mContext, "建包数量上限", Integer.parseInt( dataSave.getPackLimit() ), 1, 1, 1000,
                        value -> {
                            dataSave.setPackLimit( value + "" );
                            tvPackLimit.setText( value + "" );
                        } );
                break;
            case R.id.scan_interval_ll:
                // The chosen interval goes straight into Scanner, and the row label is updated to
                // match.
                NumberOperaDialog.showDialog( mContext, "扫描间隔时间(毫秒)", Scanner.get().getScanIntervalTime(),
                        10, 1, 5000,
                        value -> {
                            Scanner.get().setScanIntervalTime( value );
                            tvScanInterval.setText( value + "" );
                        } );
                break;
        }

    }

    //退出登录成功回调
    @Override
    public void onSuccess( HttpResult result ) {
        // After a successful server logout this stops the automatic upload service and clears the
        // cached selections before LoginManager ends the session.
        AutoUploadService.stop();
        SelectCacheUtils.clear();
        ToastUtils.showTextToast( getString( R.string.str_exit_login_success ) );
        LoginManager.get().logout( this );
    }

    @Override
    public void onUploadError( Throwable tr, String errorMsg ) {

    }


    //自动上传时间dialog
    private void showUploadTime() {
        // Dialog for the automatic upload interval: the minus and plus buttons step between 1 and
        // 30, and typed values above 30 are reduced to 30 by inputWatcher.
        dialog = new Dialog( this, R.style.newDialog );
        View view = LayoutInflater.from( this ).inflate( R.layout.dialog_setting_time, null );
        dialog.setContentView( view );
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels / 2;
        view.setLayoutParams( params );
        dialog.getWindow().setGravity( Gravity.BOTTOM );
        dialog.getWindow().setWindowAnimations( R.style.myDialogstyle );
        dialog.setCanceledOnTouchOutside( false );
        dialog.show();
        TextView tv_confirm = view.findViewById( R.id.tv_confirm );
        ImageView tv_decrement = view.findViewById( R.id.iv_jian );
        ImageView tv_increment = view.findViewById( R.id.iv_jia );
        EditText tv_time = view.findViewById( R.id.tv_time );
        String autoUpLoadTime = dataSave.getAutoUpLoadTime();
        tv_time.setText( autoUpLoadTime );
        // Places the cursor after the loaded value so the user can edit from the end.
        tv_time.setSelection( autoUpLoadTime.length() );
        tv_confirm.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // Only an empty field is rejected here; the number itself is checked only by the
                // buttons and the watcher.
                if ( TextUtils.isEmpty( tv_time.getText().toString().trim() ) ) {
                    ToastUtils.showErrorToast( "自动上传时间必须大于0" );
                    return;
                }
                dataSave.setAutoUpLoadTime( tv_time.getText().toString().trim() );
                dialog.dismiss();
                // The interval is saved both in DataSave (as text) and under "SP_UPLOAD_INTERVAL"
                // as an int, and the service is restarted so the new interval takes effect.
                SpUtils.putParms( SettingsActivity.this, "SP_UPLOAD_INTERVAL",
                        Integer.parseInt( dataSave.getAutoUpLoadTime() ) );
                AutoUploadService.restart();
            }
        } );
        tv_decrement.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                if ( TextUtils.isEmpty( tv_time.getText().toString().trim() ) ) {
                    return;
                }
                // The minus button does nothing at 1, so the buttons cannot go below 1.
                int time = Integer.parseInt( tv_time.getText().toString().trim() );
                if ( time == 1 )
                    return;
                time--;
                tv_time.setText( "" + time );
                tv_time.setSelection( tv_time.getText().toString().length() );
            }
        } );
        tv_increment.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                if ( TextUtils.isEmpty( tv_time.getText().toString().trim() ) ) {
                    return;
                }
                int time = Integer.parseInt( tv_time.getText().toString().trim() );
                // The plus button stops at 30, the same upper bound enforced by inputWatcher.
                if ( time == 30 )
                    return;
                time++;
                tv_time.setText( "" + time );
                tv_time.setSelection( tv_time.getText().toString().length() );
            }
        } );
        // The watcher is added after the stored value is loaded, so a stored value is shown as is
        // and only later edits are capped.
        tv_time.addTextChangedListener( inputWatcher( tv_time ) );
    }

    /**
     * Caps typed values at 30. setText("30") calls onTextChanged again, but 30 is not above 30, so
     * the second call changes nothing and the recursion ends; setSelection(2) puts the cursor
     * after both digits.
     */
    private TextWatcher inputWatcher( final EditText view ) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

            }

            @Override
            public void onTextChanged( CharSequence charSequence, int start, int before, int count ) {
                String s = charSequence.toString();
                if ( TextUtils.isEmpty( s ) ) {
                    return;
                }
                int x = Integer.parseInt( s );
                if ( x > 30 ) {
                    view.setText( "30" );
                    view.setSelection( 2 );
                }
            }

            @Override
            public void afterTextChanged( Editable s ) {

            }
        };
    }

    //权限dialog
    private void showPermissionDialog() {
        SettingsActivity activity = this;
        new CustomDialog.Builder( this )
                .view( R.layout.dialog_tip_common )
                .setTextViewStr( R.id.tv_msg, "该功能需要修改系统设置权限" )
                .addViewOnclick( R.id.btn_cancle, v -> {
                    v.dismiss();
                } )
                .addViewOnclick( R.id.btn_sure, v -> {
                    // The package URI opens the write-settings page for this app; no result is
                    // handled, so the user taps the brightness row again after granting.
                    Intent intent1 = new Intent( Settings.ACTION_MANAGE_WRITE_SETTINGS );
                    intent1.setData( Uri.parse( "package:" + getPackageName() ) );
                    intent1.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    activity.startActivityForResult( intent1 , 0);
                    v.dismiss();
                } ).build().show();
    }

    private void showPermissionVoiceDialog() {
        SettingsActivity activity = this;
        new CustomDialog.Builder( this )
                .view( R.layout.dialog_tip_common )
                .setTextViewStr( R.id.tv_msg, "该功能需要免打扰设置权限" )
                .addViewOnclick( R.id.btn_cancle, v -> {
                    v.dismiss();
                } )
                .addViewOnclick( R.id.btn_sure, v -> {
                    // Opens the system page listing do-not-disturb access; nothing is checked on
                    // return, and the volume row re-checks access on the next tap.
                    activity.startActivity( new Intent( Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS ) );
                    v.dismiss();
                } ).build().show();
    }

    //亮度及锁屏时间dialog
    private void showAccording() {
        // Brightness and lock-timeout dialog; tapping outside does not close it, and changes are
        // applied live by the slider listeners rather than on confirm.
        accordingDialog = new Dialog( this, R.style.newDialog );
        View view = LayoutInflater.from( this ).inflate( R.layout.dialog_setting_according, null );
        accordingDialog.setContentView( view );
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels / 2;
        view.setLayoutParams( params );
        accordingDialog.getWindow().setGravity( Gravity.BOTTOM );
        accordingDialog.getWindow().setWindowAnimations( R.style.myDialogstyle );
        accordingDialog.setCanceledOnTouchOutside( false );
        accordingDialog.show();
        brightness_tv = view.findViewById( R.id.brightness_tv );
        seekBar = view.findViewById( R.id.seekbar );
        seekBar1 = view.findViewById( R.id.seekbar1 );

        TextView tv_confirm = view.findViewById( R.id.tv_confirm );
        //屏幕亮度最大值为255
        seekBar.setMax( 255 );
        // Progress is set before setSeekBar attaches its listener, so opening the dialog does not
        // write the brightness back.
        seekBar.setProgress( systemUtil.getScreenBrightness() );
        //调用手动调节亮度的方法
        systemUtil.setScreenMode( 0 );
        brightness_tv.setText( getInteger( systemUtil.getScreenBrightness() ) + "%" );
        setSeekBar();
        // The timeout slider has six positions, 0 to 5, which setProgress and setSeekBar1 map to
        // and from minute values.
        seekBar1.setMax( 5 );
        // As with brightness, the initial position is set before the listener exists, so opening
        // the dialog leaves the current timeout untouched.
        seekBar1.setProgress( setProgress() );
        setSeekBar1();
        Log.i( "设置后的锁屏时间=", systemUtil.getScreenOffTime() / 1000 / 60 + "分钟" );
        tv_confirm.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // Only closes the dialog; the brightness and timeout were already written while
                // the sliders moved.
                accordingDialog.dismiss();
            }
        } );
    }

    // 获取百分比亮度值
    private String getInteger( int brightness ) {
        // Converts a 0..255 brightness to a whole percentage string: 128 gives 0.50196, rounded
        // half-up to 0.50, times 100 is 50.0, and the text before the "." gives "50". Any fraction
        // left after rounding is cut off.
        float aFloat = brightness / 255f;
        BigDecimal bigDecimal = new BigDecimal( aFloat );
        float v = bigDecimal.setScale( 2, BigDecimal.ROUND_HALF_UP ).floatValue() * 100;
        String string = String.valueOf( v );
        Log.i( "屏幕亮度===", string );
        int index = string.indexOf( "." );
        return string.substring( 0, index );
    }

    //亮度seekbar监听
    private void setSeekBar() {
        // Every progress change writes the brightness to the system and the window, then re-reads
        // it for the percentage label and refreshes the summary row.
        seekBar.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser ) {
                systemUtil.setScreenBrightness( progress, getWindow() );
                brightness_tv.setText( getInteger( systemUtil.getScreenBrightness() ) + "%" );
                setText();
            }

            @Override
            public void onStartTrackingTouch( SeekBar seekBar ) {

            }

            @Override
            public void onStopTrackingTouch( SeekBar seekBar ) {

            }
        } );
    }

    //seekbar1 progress
    private int setProgress() {
        //根据当前锁屏时间计算进度
        int progress = systemUtil.getScreenOffTime() / 1000 / 60;
        int p = 0;
        if ( progress <= 10000 ) {
            if ( progress == 30 ) {
                p = 1;
            } else if ( progress == 10 ) {
                p = 2;
            } else if ( progress == 5 ) {
                p = 3;
            } else if ( progress == 2 ) {
                p = 4;
            } else if ( progress == 1 ) {
                p = 5;
            }
        }
        return p;
    }

    //自动锁屏seekbar监听
    private void setSeekBar1() {
        seekBar1.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser ) {

                // Position 0 writes 2147460000 ms, which setText shows as "never"; positions 1 to
                // 5 write 30, 10, 5, 2 and 1 minutes.
                if ( progress == 0 ) {
                    //设置锁屏时间永不熄灭 最大时间值
                    systemUtil.setScreenOffTime( 2147460000 );
                } else if ( progress == 1 ) {
                    //30分钟 ms
                    systemUtil.setScreenOffTime( 1800000 );
                } else if ( progress == 2 ) {
                    //10分钟
                    systemUtil.setScreenOffTime( 600000 );
                } else if ( progress == 3 ) {
                    //5分钟
                    systemUtil.setScreenOffTime( 300000 );
                } else if ( progress == 4 ) {
                    //2分钟
                    systemUtil.setScreenOffTime( 120000 );
                } else if ( progress == 5 ) {
                    // Position 5 is one minute, the shortest timeout offered.
                    systemUtil.setScreenOffTime( 60000 );
                }
                Log.i( "设置后的锁屏时间=", systemUtil.getScreenOffTime() / 1000 / 60 + "分钟" );
                // Refreshes the summary row so the new timeout shows without reopening the screen.
                setText();
            }

            @Override
            public void onStartTrackingTouch( SeekBar seekBar ) {

            }

            @Override
            public void onStopTrackingTouch( SeekBar seekBar ) {

            }
        } );
    }

    //声音dialog
    private void showVoiceDialog() {
        // Volume dialog: the slider works in the system stream's volume steps, and moving it also
        // sets the alarm and music streams to the same percentage.
        voiceDialog = new Dialog( this, R.style.newDialog );
        View view = LayoutInflater.from( this ).inflate( R.layout.dialog_setting_voice, null );
        voiceDialog.setContentView( view );
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels / 2;
        view.setLayoutParams( params );
        voiceDialog.getWindow().setGravity( Gravity.BOTTOM );
        voiceDialog.getWindow().setWindowAnimations( R.style.myDialogstyle );
        voiceDialog.setCanceledOnTouchOutside( false );
        voiceDialog.show();
        TextView tv_confirm = view.findViewById( R.id.tv_confirm );
        seekbar_voice = view.findViewById( R.id.seekbar_voice );
        voice_tv = view.findViewById( R.id.voice_tv );
        //得到系统最大音量
        int maxVolume = manager.getStreamMaxVolume( AudioManager.STREAM_SYSTEM );
        // The slider range is the device's maximum system volume, so one slider step is one volume
        // step.
        seekbar_voice.setMax( maxVolume );
        Log.i( "系统最大音量为：", maxVolume + "" );
        int streamVolume = manager.getStreamVolume( AudioManager.STREAM_SYSTEM );
        String voice = getVoice( manager.getStreamMaxVolume( AudioManager.STREAM_SYSTEM ), streamVolume );
        voice_tv.setText( voice + "%" );
        // Set before setVoice attaches the listener; the listener also ignores non-user changes,
        // so this does not write the volume.
        seekbar_voice.setProgress( streamVolume );
        setVoice();
        tv_confirm.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                voiceDialog.dismiss();
            }
        } );
    }

    // 获取百分比声音值
    private String getVoice( int max, int current ) {
        // Turns a volume step into a whole percentage string: 7 of 15 is 0.4667, rounded half-up
        // to 0.47, times 100 is 47.0, returned as "47".
        float aFloat = (float) current / max;
        BigDecimal bigDecimal = new BigDecimal( aFloat );
        float v = bigDecimal.setScale( 2, BigDecimal.ROUND_HALF_UP ).floatValue() * 100;
        String string = String.valueOf( v );
        Log.i( "系统声音==", string );
        int index = string.indexOf( "." );
        return string.substring( 0, index );
    }

    //声音seekbar监听
    private void setVoice() {
        seekbar_voice.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser ) {
                // The fromUser check stops VolumeReceiver's setProgress calls from writing the
                // volume again, so hardware-key changes don't loop back into AudioManager.
                if ( fromUser ) {
                    //设置系统音量改变
                    manager.setStreamVolume( AudioManager.STREAM_SYSTEM, progress, 0 );
                    //获取当前的系统音量
                    int streamVolume = manager.getStreamVolume( AudioManager.STREAM_SYSTEM );
                    // The volume is read back after setting it, so the slider and labels show the
                    // level AudioManager reports rather than the requested one.
                    seekBar.setProgress( streamVolume );
                    // The percentage string is parsed again to scale the alarm and music streams,
                    // keeping all three at the same relative level.
                    String voice = getVoice( manager.getStreamMaxVolume( AudioManager.STREAM_SYSTEM ), streamVolume );
                    //设置闹钟音量改变
                    manager.setStreamVolume( AudioManager.STREAM_ALARM, getAlarm( Integer.parseInt( voice ) ), 0 );
                    //设置媒体音量改变
                    manager.setStreamVolume( AudioManager.STREAM_MUSIC, getRing( Integer.parseInt( voice ) ), 0 );
                    voice_tv.setText( voice + "%" );
                    tv_voice.setText( voice + "%" );
                }
            }

            @Override
            public void onStartTrackingTouch( SeekBar seekBar ) {

            }

            @Override
            public void onStopTrackingTouch( SeekBar seekBar ) {

            }
        } );
    }

    /**
     * Scales a percentage to the alarm stream and truncates: 47% of a 7-step maximum is 3.29,
     * rounded to 3.29, and the integer part 3 is returned.
     */
    private int getAlarm( int voice ) {
        float floatValue = (float) ( voice / 100.0 ) * manager.getStreamMaxVolume( AudioManager.STREAM_ALARM );
        BigDecimal bigDecimal = new BigDecimal( floatValue );
        float v = bigDecimal.setScale( 2, BigDecimal.ROUND_HALF_UP ).floatValue();
        String value = String.valueOf( v );
        int index = value.indexOf( "." );
        return Integer.parseInt( value.substring( 0, index ) );
    }

    /**
     * Same conversion for the music stream: 47% of a 15-step maximum is 7.05, giving 7.
     */
    private int getRing( int voice ) {
        float floatValue = (float) ( voice / 100.0 ) * manager.getStreamMaxVolume( AudioManager.STREAM_MUSIC );
        BigDecimal bigDecimal = new BigDecimal( floatValue );
        float v = bigDecimal.setScale( 2, BigDecimal.ROUND_HALF_UP ).floatValue();
        String value = String.valueOf( v );
        int index = value.indexOf( "." );
        return Integer.parseInt( value.substring( 0, index ) );
    }

    @Override
    protected void onDestroy() {
        //注销亮度内容观察者
        getContentResolver().unregisterContentObserver( mBrightnessObserver );
        //注销系统声音变广播
        unregisterReceiver( receiver );
        unregisterReceiver( netReceiver );
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //注册亮度内容观察者
        getContentResolver().unregisterContentObserver( mBrightnessObserver );
        getContentResolver().registerContentObserver( Settings.System.getUriFor( Settings.System.SCREEN_BRIGHTNESS ), true, mBrightnessObserver );

        // Refreshed on every resume; a null code is shown as an empty label.
        tv_deviceCode_settings.setText( dataSave.getDeviceCode() == null ? "" : dataSave.getDeviceCode() );

        //蓝牙
        if ( dataSave.getBlueToothState() ) {
            tv_bluetooth.setText( "电子秤已连接" );
        } else {
            tv_bluetooth.setText( "" );
        }
        //网络
        getNetType();
        //GPS
        getGPSState();

    }

    //接收系统声音变化广播
    private class VolumeReceiver extends BroadcastReceiver {
        /**
         * Receives every volume-change broadcast and always updates the summary row; the dialog
         * widgets are only touched once the volume dialog has been created.
         */
        @Override
        public void onReceive( Context context, Intent intent ) {
            String action = intent.getAction();
            if ( action.equals( "android.media.VOLUME_CHANGED_ACTION" ) ) {
                //获取最新的音量值
                int currVolume = manager.getStreamVolume( AudioManager.STREAM_SYSTEM );
                Log.i( "监听到的系统声音==", currVolume + "" );
                if ( seekbar_voice != null ) {
                    seekbar_voice.setProgress( currVolume );
                    voice_tv.setText( getVoice( manager.getStreamMaxVolume( AudioManager.STREAM_SYSTEM ), currVolume )
                            + "%" );
                }
                tv_voice.setText( getVoice( manager.getStreamMaxVolume( AudioManager.STREAM_SYSTEM ), currVolume )
                        + "%" );
            }
        }
    }

    private class NetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive( Context context, Intent intent ) {
            // Only the connectivity broadcast triggers a refresh, and getNetType then reads the
            // current state from NetUtil instead of from the Intent.
            if ( intent.getAction().equals( ConnectivityManager.CONNECTIVITY_ACTION ) ) {
                getNetType();
            }
        }
    }

    //系统屏幕亮度监听
    private ContentObserver mBrightnessObserver = new ContentObserver( new Handler() ) {
        @Override
        public void onChange( boolean selfChange ) {
            super.onChange( selfChange );
            // The Handler is created when the activity is constructed, so onChange runs on the
            // main thread and can update views directly; before the brightness dialog first opens,
            // seekBar is null and external brightness changes are not shown until setText runs
            // again.
            if ( seekBar != null ) {
                seekBar.setProgress( systemUtil.getScreenBrightness() );
                setText();
            }
        }
    };

    /**
     * Device-code dialog: it is pre-filled with the stored code, and confirming saves the trimmed
     * text (an empty code included) and updates the settings row.
     */
    private void showCodeDialog() {
        dialog_code = new Dialog( this, R.style.newDialog );
        View view = LayoutInflater.from( this ).inflate( R.layout.dialog_setting_code, null );
        dialog_code.setContentView( view );
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels / 2;
        view.setLayoutParams( params );
        dialog_code.getWindow().setGravity( Gravity.BOTTOM );
        dialog_code.getWindow().setWindowAnimations( R.style.myDialogstyle );
        dialog_code.setCanceledOnTouchOutside( false );
        dialog_code.show();
        TextView tv_confirm = view.findViewById( R.id.tv_confirm );
        // This local EditText hides the String field device_code inside this method.
        EditText device_code = view.findViewById( R.id.device_code );
        if ( !TextUtils.isEmpty( dataSave.getDeviceCode() ) ) {
            device_code.setText( dataSave.getDeviceCode() );
            device_code.setSelection( dataSave.getDeviceCode().toString().length() );
        }
        tv_confirm.setOnClickListener( v -> {
            // The label is read back from DataSave after saving, so it shows exactly what was
            // stored.
            dataSave.setDeviceCode( device_code.getText().toString().trim() );
            tv_deviceCode_settings.setText( dataSave.getDeviceCode() == null ? "" : dataSave.getDeviceCode() );
            dialog_code.dismiss();
        } );
        // Both an InputFilter and codeInputWatcher act on the field; the watcher runs after each
        // text change.
        device_code.setFilters( new InputFilter[]{new InputFilterUtil().get()} );
        device_code.addTextChangedListener( codeInputWatcher( device_code ) );
    }

    // 删除最后输入的非字母、数字、汉字字符
    private TextWatcher codeInputWatcher( final EditText view ) {
        // Looks only at the final character: if it is not an ASCII letter, a digit or a CJK
        // ideograph, it is removed. For example, "AB-" becomes "AB". The setText call runs this
        // watcher again, and it keeps removing trailing characters until the last one passes or
        // the field is empty.
        return new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

            }

            @Override
            public void onTextChanged( CharSequence charSequence, int start, int before, int count ) {
                String s = charSequence.toString();
                if ( TextUtils.isEmpty( s ) ) {
                    return;
                }
                String substring = s.substring( s.length() - 1, s.length() );
                if ( !stringFilter1( substring ) ) {
                    String substring1 = s.substring( 0, s.length() - 1 );
                    view.setText( substring1 );
                    view.setSelection( substring1.length() );
                }

            }

            @Override
            public void afterTextChanged( Editable s ) {

            }
        };
    }

    /**
     * Matches exactly one character in a-z, A-Z, 0-9 or the range U+4E00 to U+9FA5; the pattern is
     * compiled again on each call.
     */
    private boolean stringFilter1( String str ) throws PatternSyntaxException {
        String regex = "^[a-zA-Z0-9\u4E00-\u9FA5]$";
        Pattern p = Pattern.compile( regex );
        Matcher m = p.matcher( str );
        return m.matches();
    }

}
