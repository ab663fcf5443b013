/*
 * Runs a camera scanning screen that checks each decoded string against the pattern passed in the
 * launching Intent, rejects repeats, and either returns one code at once or collects many into
 * scanList. Text decoded by QRView, and strings passed to onScan888Result, are wrapped in a
 * ScanResult and routed through getScanCallback(), so every source gets the same checks.
 * Subclasses decide on each code through onHandleResult and can drop results earlier through
 * onPreScanResult. A registered QrManager callback can take each accepted result in place of the
 * local sounds; otherwise the collected list goes back to the caller via setResult when the user
 * finishes or presses back. An optional manual-entry box feeds typed waybill numbers into the same
 * duplicate check and list.
 */
package com.obreno.salesman.base.scanphotoutils;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bertsir.zbar.QRView;
import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.ScanCallback;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.R;
import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.ui.activity.BaseActivity;
import com.obreno.salesman.base.utils.Constant;
import com.obreno.salesman.base.utils.DisplayUtils;
import com.obreno.salesman.base.utils.SharePreferenceUitls;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.SoftKeyBoardListener;
import com.obreno.salesman.base.view.TextWatchAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 扫描二维码的基本Activity
 * Used to create the corresponding interface for scan
 */
public abstract class BaseQRActivity extends BaseActivity implements View.OnClickListener, SoftKeyBoardListener.OnSoftKeyBoardChangeListener{
    /**
     * Preference key; once stored as true, later launches start by calling register() instead of
     * the default core.
     */
    static final String IS_REGISTER = "hsm_is_register";
    protected QRView qrView;
    /**
     * Torch state shown by the flash button icon; it starts off.
     */
    boolean flashOpen = false;
    protected TextView tv_havascan;// Scan text Information
    private LinearLayout ll_title;
    /**
     * Holds accepted codes in scan order; membership uses Capture.ScanResult.equals, which
     * compares only code, so the same code with a different date counts as a repeat.
     */
    protected ArrayList<Capture.ScanResult> scanList = new ArrayList<>();// Record scan information
    /**
     * Posts delayed UI work; onDestroy clears and nulls it, after which setErrorMsg does nothing.
     */
    private CustomHandler mHandler;


				/**
				 * Scanned content
				 */
				protected ScanCallback resultCallback = new ScanCallback() {

						// Steps run in order: pre-scan hook, per-pattern validator, raw regex
						// match, duplicate check, subclass hook, then single or batch delivery; a
						// failing step returns without recording the code.
						@Override
						public void onScanResult(ScanResult result) {
								if (qrView != null) {
										// The torch is switched off on every decoded result,
										// before any validation.
										qrView.setFlash(false);
								}
								// A true return means the subclass has consumed the result, so
								// nothing else is checked or recorded.
								if (onPreScanResult(result)) {
										return;
								}
								String code= result.content;
								// Known patterns get an extra validator so the error text can be
								// specific; a pattern not listed here goes straight to the generic
								// regex test below.
								if (Constant.SCAN_WAYBILL_REGULAR.equals(scanRegular)) {
										if (!U.verifyWaybillNo(result.content)) {
												errorTip(R.string.waybill_code_error, code);
												return;
										}
								} else if (Constant.SCAN_WAYBILL_PACKAGE_REGULAR.equals(scanRegular)) {
										if (!U.verifyPkgNo(code) && !U.verifyWaybillNo(code)) {
												errorTip(R.string.waybill_code_error, code);
												return;
										}
								} else if (Constant.SCAN_WAYBILL_ORDER_REGULAR.equals(scanRegular)) {
										// Either a 17 to 19 digit number or a valid waybill number
										// is accepted.
										if (!code.matches("\\d{17,19}") && !U.verifyWaybillNo(code)) {
												errorTip(R.string.waybill_code_error, code);
												return;
										}
								} else if ("([\\w-]{13,})".equals(scanRegular)) {
										if (!U.verifyPkgNo(code)) {
												errorTip(R.string.pack_error, code);
												return;
										}
								} else if ("([a-zA-Z]{4}\\d{11})".equals(scanRegular)) {
										// For this pattern, task-number validity comes from
										// LoginManager's rule set rather than from U.
										if (!LoginManager.get().getRegular().isTaskNo(code)) {
												errorTip(R.string.str_taskno_error, code);// 裹单错误
												return;
										}
								} else if ("(C\\d{9})".equals(scanRegular)) {
										if (!LoginManager.get().getRegular().isCarsignNo(code)) {
												errorTip(R.string.code_error, code);
												return;
										}
								} else if (Constant.SCAN_WAYBILL_PACKAGE_TASKCODE_REGULAR.equals(scanRegular)) {// 运单号 包码 主单条码
										// Any one of package, waybill or main task number is
										// enough to pass.
										if (!U.verifyPkgNo(code) && !U.verifyWaybillNo(code)&&  !LoginManager.get().getRegular().isMainTaskNo(code)) {
												errorTip(R.string.waybill_code_error, code);
												return;
										}
								} else if ("(99\\d{11})|(88\\d{11})|(77\\d{11})|(66\\d{11})|(55\\d{11})|(44\\d{11})|(33\\d{11})|(22\\d{11})".equals(scanRegular)) {
										if (!U.verifyNationalWaybillNo(code)) {
												errorTip(R.string.waybill_code_error, code);
												return;
										}
								}


								// Every code must still match scanRegular in full unless
								// scanRegular is the literal "888"; for example, with a pattern of
								// \d{5}, "123456" fails because matches() needs the whole string
								// to fit.
								if (!scanRegular.equals("888") && !code.matches(scanRegular)) {
										errorTip(R.string.code_error, code);
										return;
								}

								// Wraps the content with a fresh timestamp; the duplicate test
								// that follows ignores the timestamp.
								Capture.ScanResult tmpResult = new Capture.ScanResult(result.content);
								if (scanList.contains(tmpResult)) {
										errorRepeat(R.string.waybill_repeated, result.getContent());
										return;
								}

								// The subclass may accept the code its own way; returning true
								// keeps it out of scanList and skips the sound and the counter
								// update.
								if (onHandleResult(tmpResult)) {
										return;
								}

								// Single-scan mode returns the first valid, non-repeated code and
								// finishes, so scanList stays empty.
								if ("SCAN_ONE".equals(scaningType)) {
										sendOneResult(tmpResult);
										return;
								}

								addScanResult(tmpResult);
						}
				};
				/**
				 * Both the camera callback and onScan888Result get the callback through here, so
				 * an override replaces handling for every scan source.
				 */
				protected ScanCallback getScanCallback() {//子类调用该方法如果修改需要考虑兼容
						return resultCallback;
				}
    /**
     * Up to five streams on the system audio stream; loaded in initView and released in onDestroy.
     */
    protected SoundPool soundPool;

    private TextView tvScanCore;
    private TextView tvSwitchCore;
    /**
     * Hook that runs after the torch is turned off and before any validation; true drops the
     * result silently.
     */
    public boolean onPreScanResult(ScanResult scanResult){//是否需要多重校验
						return false;
				}

    /**
     * Read from the "Bundle" extra; the value "SCAN_ONE" selects single-result mode.
     */
    private String scaningType;
    /**
     * Read from the "SCAN_REGULAR" extra; it also picks the screen title and the error text.
     */
    protected String scanRegular; // 判断是否为正确单据  Make sure u scan correct waybill code.

    protected TextView tv_title;
    private ImageView btn_back;
    private Button btn_finish;
    /**
     * scan and slip are string resources placed on either side of the list size in the counter
     * text.
     */
    protected String scan;
    protected String slip;
    private TextView tv_msgerror;
    private ImageView iv_flash;
    /**
     * Set from Capture.EXTRA_INPUT_MODE; it turns on the manual entry box and the finish button.
     */
    private boolean inputMode;  //是否打开直接输入
    private AppCompatEditText etWayBillInput;
    private ScanView scanView;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    			// A translucent status bar lets the layout draw under it; setStatusBar then pushes
    			// the title row down by the bar height.
    			if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP){
        	Window window=getWindow();
        	window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    			}
    			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The handler must exist before any scan error reaches setErrorMsg; initView needs the
        // inflated layout, and initDate needs tv_havascan from initView.
        mHandler = new CustomHandler(BaseQRActivity.this);
        setContentView(getLayoutId());
        initView();
        initDate();
        initManualInput();
        initListener();
    }

    /**
     * Subclasses may override this to supply another layout, which must still contain every view
     * id looked up in initView.
     */
    protected int getLayoutId() {
        return R.layout.activity_fastqr;
    }
    private void initView() {
        tv_havascan = (TextView) findViewById(R.id.tv_havascan);
        tv_msgerror = (TextView) findViewById(R.id.tv_msgerror);
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_finish = (Button) findViewById(R.id.btn_finish);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
								tvScanCore = (TextView) findViewById(R.id.tv_scan_core);
        qrView = ((QRView)findViewById(R.id.cp));
								// QRView hands decoded text over as a plain string, so it is
								// wrapped to enter the same callback chain as other results.
								qrView.setQrScanCallback(result -> {
												ScanResult scanResult = new ScanResult();
												scanResult.setContent(result);
												getScanCallback().onScanResult(scanResult);
								});
								scanView = (ScanView) findViewById(R.id.scan_view);
								tvSwitchCore =  (TextView)findViewById(R.id.tv_switch_core);
								tvSwitchCore.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
												// From the default core this shows the loading
												// indicator and calls register(); from the other
												// core it goes back to the default.
												if(qrView.isDefaultCore()){
														RetrofitFormNetwork.showLoading();
														register();

												}else{
														switchDefaultCore();
												}

										}
								});
								// The stored flag picks the starting core; the default of false
								// means the default core on first run.
								boolean isReg = (boolean)SharePreferenceUitls.get(getApplicationContext(),IS_REGISTER,false);
								if(isReg){
										register();
								}else{
										switchDefaultCore();
								}
								soundPool = new SoundPool(5, AudioManager.STREAM_SYSTEM, 0);
								soundPool.load(BaseApplication.getContext(),QrConfig.getDing_path(),1);
        iv_flash = (ImageView) findViewById(R.id.iv_flash);
        iv_flash.setOnClickListener(this);
								// The crop overlay is hidden when the current core cannot crop.
								if(!qrView.isSupportCrop()){
										scanView.setVisibility(View.GONE);
								}

        setStatusBar();
    }
				/**
				 * 注册新核心回调
				 * @param result
				 */
				private void switchCore(boolean result){
						// On success, IS_REGISTER is saved so later launches call register() at
						// start, and the screen switches to the quick core; on failure it only
						// shows an error toast and keeps the current core.
						if(result){
								SharePreferenceUitls.put(BaseQRActivity.this,IS_REGISTER,true);
								switchQuickCore();
								ToastUtils.showTextToast("扫描服务极速版");
						}else{
								ToastUtils.showErrorToast("注册失败，请检查网络或联系总部");
						}

				}

    /**
     * 切换极速核心
     */
				private void switchQuickCore(){
						// Stops the camera before re-initialising with the other core; unlike
						// switchDefaultCore, it does not call start() here.
						qrView.stop();
						qrView.initHSMCore(BaseQRActivity.this);
						tvScanCore.setText("当前扫描内核： 极速版");
						tvSwitchCore.setText("切换普通版");
						scanView.setVisibility(View.GONE);
				}

				/**
				 * 切换普通核心
				 */
				private void switchDefaultCore(){
						// Stop, re-init, then start, so preview resumes at once on the default
						// core.
						qrView.stop();
						qrView.initDefaultCore(BaseQRActivity.this);
						qrView.start();
				}

    @Override
				public void onBackPressed() {
									// With an external QrManager callback, results were already
									// handed out in addScanResult, so back just closes; otherwise
									// the collected list is returned.
									if (QrManager.get().getResultCallback() != null) {//外部纯扫码直接返回
															super.onBackPressed();
									} else {
            sendResult();
        	}
    }

    private void initListener() {
        btn_back.setOnClickListener(v -> onBackPressed());
        // Replaces the listener set on iv_flash in initView, so flash taps are handled here.
        iv_flash.setOnClickListener(v -> {
            if (null != qrView) {
                if (!flashOpen) {
                    qrView.setFlash(true);
                    iv_flash.setImageResource(R.drawable.svg_shangaungdeng_open);
                    flashOpen = true;
                } else {
                    qrView.setFlash(false);
                    iv_flash.setImageResource(R.drawable.svg_shanguangdeng);
                    flashOpen = false;
                }
            }
        });

        // Keyboard show and hide events drive keyBoardShow and keyBoardHide.
        SoftKeyBoardListener.setListener(this, this);
    }
				protected void addScanResult(final Capture.ScanResult result) {
						// 首先回调外部查看是否继续处理添加
						QrManager.OnScanResultCallback callback = QrManager.get().getResultCallback();
						// An external callback can veto by returning false, and then the code is
						// neither stored nor counted; local sounds play only when no callback is
						// registered.
						if (callback != null) {
								boolean continueAdd = callback.onScanSuccess(result);
								if (!continueAdd) return;
						} else {
								if(RePluginSupport.BuildConfig.isInfield()){
										U.playScanTip();
								}else{
										U.playBeedTip();
								}

						}

						scanList.add(result);
						// Counter example: after the third accepted code, the text is the
						// have_scan string, then "3", then the slip string.
						tv_havascan.setText(scan + scanList.size() + slip);
				}

    protected void errorTip(int id, String waybillCode){
        // Shows the resource text and the code joined by a colon, hides it after three seconds and
        // plays the error tone.
        setText(getString(id) + ":" + waybillCode);
        setErrorMsg();
        U.playErrorTip();
    }

    protected void errorRepeat(int id, String waybillCode){
        // The repeat message formats the code into the resource string as an argument instead of
        // appending it.
        setText(getString(id, waybillCode));
        setErrorMsg();
        U.playRepeatTip();
    }

				@Override
				protected void onScan888Result(String result) {
						ScanResult scanResult = new ScanResult();
						scanResult.setContent(result);
						getScanCallback().onScanResult(scanResult);
				}

				private void setText(String text){
        tv_msgerror.setVisibility(View.VISIBLE);
        tv_msgerror.setText(text);
    }

    private void setErrorMsg() {
        if (mHandler == null) {
            return;
        }
        // The hide runnable passes through CustomHandler.dispatchMessage, so it is dropped if the
        // activity is already finishing.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tv_msgerror != null) {
                    tv_msgerror.setVisibility(View.GONE);
                }
            }
        }, 3000);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The camera runs only while the activity is resumed; onPause stops it.
        startScanner();
    }
				protected void startScanner() {
						if (null != qrView) {
								qrView.start();
						}
				}

    @Override
    protected void onPause() {
        super.onPause();
        DisplayUtils.hideSoftKeyboard(this);
        stopScanner();
    }

    protected void stopScanner() {
				    if(null != qrView){
								    qrView.stop();
				    }
    }

    @Override
    protected void onDestroy() {

        // Pending hide runnables are removed before the handler is nulled, so none runs after
        // destroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.removeMessages(0);
            mHandler = null;
        }
        super.onDestroy();
								if(null != qrView){
                	qrView.setFlash(false);
										qrView.stop();
								}
								// soundPool is always created in initView, so it is not null here.
								soundPool.release();
    }
    private int getStatusBarHeight() {
        Resources resources = getResources();
        // Looks up the platform's own status_bar_height dimension by name.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);

    }
    private void setStatusBar(){
        int statusBarHeight = getStatusBarHeight();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The title row is offset by the status bar height so it is not drawn under the
        // translucent bar.
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        ll_title.setLayoutParams(layoutParams);
    }
    private void initDate() {
        scan = getString(R.string.have_scan);
        slip = getString(R.string.slip);
        Intent i = getIntent();
        Bundle b = i.getExtras();
        // Without extras, scaningType and scanRegular stay null and the title keeps the layout's
        // text.
        if (b != null) {
            scaningType = b.getString("Bundle");
            scanRegular = b.getString("SCAN_REGULAR");
            // Single-scan mode hides the counter, since at most one code comes back.
            if ("SCAN_ONE".equals(scaningType)) {
                tv_havascan.setVisibility(View.GONE);
            }


            // Default title, which the chain below replaces for known patterns; for example,
            // "([a-zA-Z]{4}\\d{11})" gives str_task_no_scan.
            String str = getString(R.string.str_scan);
            if (Constant.SCAN_WAYBILL_REGULAR.equals(scanRegular)) {
                str = getString(R.string.str_waybill_scan);
            } else if ("([\\w-]{13,})".equals(scanRegular)) {
                str = getString(R.string.str_package_number_scan);
            } else if (Constant.SCAN_WAYBILL_PACKAGE_REGULAR.equals(scanRegular)) {
                str = getString(R.string.str_waybill_package_scan);
            } else if (!TextUtils.isEmpty(scanRegular) && LoginManager.get().getRegular().getCarSignNumber().equals(scanRegular)) {
                str = getString(R.string.str_car_sign_scan);
            } else if ("\\d{17,19}".equals(scanRegular)) {
                str = getString(R.string.str_waybill_scan);
            } else if ("([a-zA-Z]{4}\\d{11})".equals(scanRegular)) {
                str = getString(R.string.str_task_no_scan);
            } else if ("".equals(scanRegular)) {
                str = "蓝牙扫描";
            }else if(Constant.SCAN_WAYBILL_PACKAGE_TASKCODE_REGULAR.equals(scanRegular)){
												str = getString(R.string.str_waybill_package_taskcode_scan);
								}
            if (!TextUtils.isEmpty(str)) {
                setTitle(str);
            }
        }
    }

    protected void setTitle(String str) {
        tv_title.setText(str);
    }


    /**
     * Sent back as the SCAN_TYPE extra; subclasses set it through setSCAN_TYPE.
     */
    int mScan_type = 0;

    protected void setSCAN_TYPE(int scan_type) {
        mScan_type = scan_type;
    }

    protected void sendResult() {
        // With an empty list no result is set, so the caller gets the default canceled result.
        if (!scanList.isEmpty()) {
            Intent i = new Intent();
            // Copies the launching extras into the result so the caller gets its own request
            // parameters back, with the list added under SCAN_RESULT.
            i.putExtras(getIntent());
            i.putExtra("SCAN_RESULT", scanList);
            i.putExtra("SCAN_TYPE", mScan_type);
            setResult(Activity.RESULT_OK, i);
        }
        finish();
    }

    protected void sendOneResult(Capture.ScanResult result) {
        Intent i = new Intent();
        i.putExtras(getIntent());
        // Single mode returns just the code string under SCAN_RESULT, not a list of ScanResult
        // objects as sendResult does.
        i.putExtra("SCAN_RESULT", result.code);
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    @Override
    public void onClick(View v) {
    }
    private void register(){
    }


    @Override
    public void keyBoardShow(int height) {
        // Lifts the finish button's container above the keyboard and pauses the camera while the
        // user types.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((ViewGroup) btn_finish.getParent()).getLayoutParams();
        layoutParams.bottomMargin = height;
        ((View) btn_finish.getParent()).setLayoutParams(layoutParams);
        qrView.stop();
    }

    @Override
    public void keyBoardHide(int height) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((ViewGroup) btn_finish.getParent()).getLayoutParams();
        // Restores the container's 140 dp bottom margin and restarts preview.
        layoutParams.bottomMargin = DensityUtil.dp2px(140);
        ((View) btn_finish.getParent()).setLayoutParams(layoutParams);

        qrView.start();
        //输入框收起,阻止重复发送 && 输入框关闭,阻止扫码枪重复录入
        if (null != etWayBillInput && etWayBillInput.getVisibility() == View.VISIBLE) {
            // Input is disabled and cleared for two seconds so a closing keyboard or a scanner gun
            // cannot submit the same text again.
            etWayBillInput.setEnabled(false);
            etWayBillInput.setText("");
            btn_finish.setText(R.string.no_scan);
            btn_finish.setEnabled(true);
            etWayBillInput.clearFocus();

            etWayBillInput.postDelayed(() -> etWayBillInput.setEnabled(true), 2000);
        }
    }

    private void initManualInput() {
        // Without this extra, none of the manual-input views are shown or wired.
        inputMode = getIntent().getBooleanExtra(Capture.EXTRA_INPUT_MODE, false);
        if (inputMode) {
            btn_finish.setVisibility(View.VISIBLE);
            etWayBillInput = (AppCompatEditText) findViewById(R.id.et_input);
            etWayBillInput.setVisibility(View.VISIBLE);
            etWayBillInput.addTextChangedListener(new TextWatchAdapter() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Non-empty text shows "ok", enabled only for a valid waybill number; emptied
                    // text with codes already scanned shows no_scan so the list can be submitted.
                    if (editable.length() > 0) {
                        btn_finish.setEnabled(U.verifyWaybillNo(editable.toString()));
                        btn_finish.setText(R.string.ok);
                        btn_finish.setVisibility(View.VISIBLE);
                    } else if (scanList.size() > 0) {//代表有扫码数据
                        btn_finish.setEnabled(true);
                        btn_finish.setVisibility(View.VISIBLE);
                        btn_finish.setText(R.string.no_scan);
                    }
                }
            });
            btn_finish.setText(R.string.no_scan);
            btn_finish.setOnClickListener(v -> {
                //直接提交
                if (btn_finish.getText().equals(getString(R.string.no_scan))) {
                    sendResult();
                    return;
                }

                String txt = etWayBillInput.getText().toString().trim();
                // Manual entry accepts only waybill numbers, whatever scanRegular is.
                if (!U.verifyWaybillNo(txt)) {
                    ToastUtils.showErrorToast(getString(R.string.str_toast_waybillno));
                    U.playErrorTip();
                    return;
                }

                Capture.ScanResult tmpResult = new Capture.ScanResult(txt);
                if (scanList.contains(tmpResult)) {

                    errorRepeat(R.string.waybill_repeated, tmpResult.code);
                    return;
                }
	              // The success tone plays and the box clears before the subclass hook runs.
	              if(RePluginSupport.BuildConfig.isInfield()){
			              U.playScanTip();
	              }else{
		              U.playBeedTip();
	              }
                etWayBillInput.setText("");
                btn_finish.setText(R.string.no_scan);
                // As for a scanned code, a true onHandleResult keeps the code out of scanList.
                if (onHandleResult(tmpResult)) {
                    return;
                }
                addScanResult(tmpResult);
            });
        }
    }

    /**
     * 判断是否符合业务条件
     *
     * @return true, return; otherwise goon.
     */
    public abstract boolean onHandleResult(Capture.ScanResult result);

				/**
				 * Holds the activity weakly and drops every message or runnable once the activity
				 * is gone or finishing.
				 */
				private static class CustomHandler extends Handler {
						private WeakReference<BaseQRActivity> mMyActivity;

						public CustomHandler(BaseQRActivity activity) {
								mMyActivity = new WeakReference<>(activity);
						}

						@Override
						public void dispatchMessage(Message msg) {
								BaseQRActivity activity = mMyActivity.get();
								if (activity == null || activity.isFinishing()) {
										return;
								} else {
										super.dispatchMessage(msg);
								}
						}
				}

}
