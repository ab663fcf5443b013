/*
 * Shows the main screen: a four-column grid of modules chosen by the user's role, a notice strip,
 * user and network labels, and a pull-to-refresh that reloads the offline-record count. onViewInit
 * builds all of this and is run again by onNewIntent. onResume re-reads the count and starts a
 * three-minute poll for records not yet uploaded, which onStop and onDestroy cancel. A grid tap is
 * first handed to DoubleClickAspectJ and only then reaches onItemClickBody, which checks offline
 * mode, account arrears and role before opening a module. Leaving by Back requires a password
 * typed into a dialog.
 */
package com.obreno.salesman.ui.main.view.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obreno.framework.stat.Stat;
import com.obreno.salesman.R;
import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.aspectj.DoubleClickAspectJ;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.ui.activity.BaseToolbarActivity;
import com.obreno.salesman.base.utils.ActivityManager;
import com.obreno.salesman.base.utils.DialogUtils;
import com.obreno.salesman.base.utils.IntentUtils;
import com.obreno.salesman.base.utils.SharePreferenceUitls;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.basicdata.util.TownShipUtils;
import com.obreno.salesman.opquery.freight.view.widget.NoticeView;
import com.obreno.salesman.service.event.AllEventManager;
import com.obreno.salesman.ui.login.view.activity.OfflineDialogActivity;
import com.obreno.salesman.ui.main.MainNavigator;
import com.obreno.salesman.ui.main.model.Module;
import com.obreno.salesman.ui.main.presenter.MainPresenter;
import com.obreno.salesman.ui.main.presenter.TestingNotUploadPresenter;
import com.obreno.salesman.ui.main.view.Adapter.InfieldMainAdapter;
import com.obreno.salesman.ui.main.view.CenterItemLoad;
import com.obreno.salesman.ui.main.view.Fragment.InitMainFragment;
import com.obreno.salesman.ui.main.view.IItemLoadFactory;
import com.obreno.salesman.ui.main.view.NetworkItemLoad;
import com.obreno.salesman.ui.me.view.Activity.UserCenterActivity;
import com.obreno.salesman.ui.network.view.Activity.ArrivalScanActivity;
import com.obreno.salesman.ui.network.view.Activity.CustomerReceivingScanActivity;
import com.obreno.salesman.ui.network.view.Activity.CyclePackScanActivity;
import com.obreno.salesman.ui.network.view.Activity.EnTruckSendScanActivity;
import com.obreno.salesman.ui.network.view.Activity.PackScanActivity;
import com.obreno.salesman.ui.network.view.Activity.SRFScanActivity;
import com.obreno.salesman.ui.network.view.Activity.SRJScanActivity;
import com.obreno.salesman.ui.network.view.Activity.StorageScanActivity;
import com.obreno.salesman.ui.network.view.Activity.UnloadArrialScanActivity;
import com.obreno.salesman.ui.task.view.Activity.InfieldOfflineRecordsActivity;
import com.obreno.training.http.TrainingPresenter;
import com.obreno.training.view.activity.TrainingActivity;

import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * MainActivity
 */
public class InfieldMainActivity extends BaseToolbarActivity implements AdapterView.OnItemClickListener, AllEventManager.OnEventListener {
    /**
     * Static description of the onItemClick execution. It is filled by the static block before any
     * instance exists, so every click can pass it to Factory.makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    /**
     * Records onItemClick's signature (parameter types and names, void return) once, so the aspect
     * receives the same method description on every click.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("InfieldMainActivity.java", InfieldMainActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.obreno.salesman.ui.main.view.Activity.InfieldMainActivity",
                        "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 308);
    }

    /**
     * Returning false tells the base class not to add its own toolbar; this layout has its own
     * header with the user, network and search views.
     */
    @Override
    protected boolean useDefaultToolbar() {
        return false;
    }

    @BindView(R.id.recycler_view)
    RecyclerView     recyclerView;
    @BindView(R.id.notice_view)
    NoticeView       noticeView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in onViewInit with this activity as its listener, so its events arrive at onEvent;
     * released in onDestroy.
     */
    private AllEventManager        allEventManager;

    /**
     * CenterItemLoad for dispatch users, otherwise NetworkItemLoad. The span lookup, the adapter
     * and onItemClickBody all index its one module list, so a grid position means the same module
     * in each.
     */
    private IItemLoadFactory       itemLoadFactory;
    private InfieldMainAdapter     adapter;
    @BindView(R.id.tv_user_name)
    TextView    tvUserName;
    @BindView(R.id.tv_network_name)
    TextView    tvNetworkName;
    private TestingNotUploadPresenter presenter;
    /**
     * The running upload poll. checkUploadData replaces it, and onStop and onDestroy cancel it.
     */
    Subscription uploadSubscription;

    /**
     * Built once and then reused, so repeated poll hits never stack warning dialogs.
     */
    CustomDialog dialog;

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed when the caller is not an Activity, such as the application
     * context. CLEAR_TOP removes screens above an existing instance of this activity.
     */
    public static void reStart(Context context) {
        Intent intent = new Intent(context, InfieldMainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Merges the new extras into the stored intent so later getIntent reads see them, then
        // rebuilds the screen.
        getIntent().putExtras(intent);
        onViewInit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_infield_main;
    }

    @Override
    protected void onViewInit() {
        initLogTrack();
        allEventManager = new AllEventManager(this);
        presenter = new TestingNotUploadPresenter();
        InitMainFragment.bind(getSupportFragmentManager());
        // Captured by the lambdas below, which cannot use a bare this for the activity.
        InfieldMainActivity activity = this;

        findViewById(R.id.fl_user).setOnClickListener(view -> IntentUtils.startActivity(activity, UserCenterActivity.class));
        tvUserName.setText(String.format(getString(R.string.str_hello), LoginManager.get().getName()));
        tvNetworkName.setText(LoginManager.get().getNetworkName());
        tvUserName.setOnClickListener(view -> IntentUtils.startActivity(activity, UserCenterActivity.class));
        tvNetworkName.setOnClickListener(view -> IntentUtils.startActivity(activity, UserCenterActivity.class));


        TextView tv=(TextView)findViewById(R.id.iv_search);
        tv.setText(getString(R.string.str_query));
        // Highlights the search label while pressed and clears it on release. Returning false
        // leaves the event unconsumed, so the click still reaches onClick.
        tv.setOnTouchListener((view, motionEvent) -> {
            int eventaction=motionEvent.getAction();
            switch(eventaction)
            {
                case MotionEvent.ACTION_DOWN:
                    activity.findViewById(R.id.iv_search).setBackgroundResource(R.drawable.ciecle_aaaaaaashape__titile_high);
                    break;
                case MotionEvent.ACTION_UP:
                    activity.findViewById(R.id.iv_search).setBackgroundResource(0);
                    break;
                default:
                    break;
            }
            return false;
        });
        if (LoginManager.get().isDispatch()) {
            itemLoadFactory = new CenterItemLoad();
        } else {
            itemLoadFactory = new NetworkItemLoad();
        }
        // On pull-to-refresh, reloads the notice strip if it is bound, then re-queries the offline
        // count through refresh.
        refreshLayout.a(refreshLayout -> {
            if (noticeView != null) {
                noticeView.refresh();
            }
            activity.refresh();
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        // A module with neither a class nor a resource id is a section header and fills all 4
        // spans. For example, [header, A, B, C, D, E] lays out as a header row, then A–D, then E
        // alone.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override

            public int getSpanSize(int position) {
                Module module = itemLoadFactory.getModules().get(position);
                if (module.clazz == null && module.resId == 0) {
                    return 4;
                } else {
                    return 1;
                }
            }

        });
        recyclerView.setLayoutManager(layoutManager);
        // Given the factory's own module list, so the adapter's positions match what the span
        // lookup and the click handler read.
        adapter = new InfieldMainAdapter(this, itemLoadFactory.getModules());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // The listener shows the separator line only when the notice load reports true.
        noticeView.setOnNoticeLoadListener(isRefreshLayout -> {
            if (isRefreshLayout) {
                activity.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(R.id.view_line).setVisibility(View.GONE);
            }
        });

        noticeView.refresh();

        TownShipUtils.requestTownShipData(this, null);
    }

    /**
     * 初始化日志sdk
     */
    private void initLogTrack() {
        // Starts statistics only for a logged-in user on a production build, tagging it with
        // staff, network and token values from LoginManager.
        if (LoginManager.get().isLogin() && RePluginSupport.BuildConfig.isPro()) {
            Bundle bundle = new Bundle();
            bundle.putString("staff_no", LoginManager.get().getStaffNo());
            bundle.putInt("network_id", LoginManager.get().getNetworkId());
            bundle.putString("network_code", LoginManager.get().getNetworkCode());
            bundle.putString("network_name", LoginManager.get().getNetworkName());
            bundle.putString("user_token", LoginManager.get().getToken());
            Stat.start(this, "neichang-app", bundle);
        }

    }

    /**
     * This override is empty, as are the two scan-receiver overrides below, so none of them does
     * any work on this screen.
     */
    @Override
    protected void checkSystemTime() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (allEventManager != null) {
            allEventManager.destroy();
        }
        // Checking isUnsubscribed lets onStop and onDestroy both run this without cancelling
        // twice.
        if (uploadSubscription != null && !uploadSubscription.isUnsubscribed()) {
            uploadSubscription.unsubscribe();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (uploadSubscription != null && !uploadSubscription.isUnsubscribed()) {
            uploadSubscription.unsubscribe();
        }
    }

    @Override
    protected void registerScanReciver() {

    }

    @Override
    protected void unRegisterScanReciver() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (noticeView != null) {
            noticeView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (noticeView != null) {
            noticeView.onResume();
        }
        // Each return to the foreground reloads the count and restarts the poll that onStop
        // cancelled.
        refresh();
        checkUploadData();
    }

    /**
     * Queries the offline-record count, waits 800 ms, then handles it on the main thread. With a
     * count of 0 while FLAG_NETWORK_OFFLINE is true, it shows the offline dialog; otherwise, for
     * example with a count of 3, it passes 3 to the adapter. iE is called on the layout in both
     * branches and on error.
     */
    private void refresh() {
        MainPresenter.queryOfflineRecordsCount()
                .delay(800L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The null check comes first so a null count is never unboxed in the
                    // comparison with 0.
                    if (result.data != null && result.data == 0 && (Boolean) SharePreferenceUitls.get(BaseApplication.get(), "FLAG_NETWORK_OFFLINE", false)) {
                        OfflineDialogActivity.show(BaseApplication.get());
                        refreshLayout.iE();
                    } else {
                        adapter.setOfflineCount(result.data);
                        refreshLayout.iE();
                    }

                }, throwable -> refreshLayout.iE());
    }


    /**
     * 启动每隔3分钟 检测是否有未上传的数据
     */
    private void checkUploadData() {
        // Cancels any earlier poll so that repeated onResume calls never leave two timers running.
        if (uploadSubscription != null && !uploadSubscription.isUnsubscribed()) {
            uploadSubscription.unsubscribe();
            uploadSubscription = null;
        }
        // Emits at once and then every 3 minutes. presenter.getList runs on an io thread and the
        // boolean is handled on the main thread, where true raises the warning.
        uploadSubscription = Observable.timer(0, 3, TimeUnit.MINUTES)
                .map(aLong -> presenter.getList(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        showDialog();
                    }
                });
    }

    private void showDialog() {
        if (dialog == null) {
            dialog = new CustomDialog.Builder(this)
                    .view(R.layout.dialog_tip_common)
                    .setTextViewStr(R.id.tv_msg, "有未上传数据，请及时上传，否则每票处罚0.5元!")
                    .setVisibility(R.id.btn_cancle, View.GONE)
                    .setVisibility(R.id.view_line, View.GONE)
                    .addViewOnclick(R.id.btn_sure, dialog -> dialog.dismiss())
                    .build();
        }
        // Shows nothing on a finishing or destroyed activity, or when the dialog is already open.
        // Otherwise it plays the error tone, vibrates and shows the dialog.
        if (!this.isDestroyed() && !this.isFinishing() && !dialog.isShowing()) {
            U.playErrorTip();
            U.vibrate();
            dialog.show();
        }
    }

    @OnClick({R.id.iv_search})
    public void onClick() {
        MainNavigator.navigateHistoryQuery(this);
    }

    /**
     * Builds the join point and the argument array and hands a closure to
     * DoubleClickAspectJ.onItemClickListener; the real handling runs only if the aspect runs that
     * closure.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 经防重复点击切面处理后再执行 onItemClickBody
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this,
                    new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            DoubleClickAspectJ aspect = DoubleClickAspectJ.aspectOf();
            // This order must match the casts in InfieldMainActivity$AjcClosure1.run.
            Object[] args = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
            aspect.onItemClickListener(new InfieldMainActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any Throwable on unchanged, checked or not, without wrapping it.
            throw rethrow(throwable);
        }
    }

    /**
     * Static, with the activity passed in, so the closure can call it directly.
     */
    static final void onItemClickBody(InfieldMainActivity activity, AdapterView parent, View view, int position, long id,
            JoinPoint joinPoint) {
        // A negative position stands for no item and is ignored.
        if (position < 0) {
            return;
        }
        Module module = activity.itemLoadFactory.getModules().get(position);
        // Header rows do nothing. A module with a resource id but no class calls
        // startInputModeScanBack with 1 instead of opening a screen.
        if (module.clazz == null && module.resId == 0) {
            return;
        } else if (module.clazz == null) {
            activity.startInputModeScanBack(1);
            return;
        }
        // While FLAG_NETWORK_OFFLINE is true, only the offline-records screen opens; every other
        // module shows the offline dialog.
        if (module.clazz != InfieldOfflineRecordsActivity.class && (Boolean) SharePreferenceUitls.get(BaseApplication.get(), "FLAG_NETWORK_OFFLINE", false)) {
            activity.showNetworkOffline();
            return;
        }
        // Arrival scan whose INTENT_ARRIVAL_CODE is 91: JSD users must pass verifyAlertAmount. For
        // other users in arrears, a toast is shown and the screen still opens.
        if (module.clazz == ArrivalScanActivity.class && module.bundle != null && module.bundle.getInt("INTENT_ARRIVAL_CODE") == 91) {
            if (LoginManager.get().isJSDRole()) {
                //检查配送员 公司件上限是否超标
                if (!activity.verifyAlertAmount()) {
                    return;
                }
            } else if (!LoginManager.get().isAllowScan()) {
                // 停用校验，提示文字
                ToastUtils.showTextToast("网点账户已欠费，请联系代理区财务处理");
            }
            // 其他角色不做限制
            IntentUtils.startActivityForParms(activity, module.clazz, module.bundle);
            return;
        }
        // Unload arrival scan only shows a toast on arrears and then falls through to the checks
        // below.
        if (module.clazz == UnloadArrialScanActivity.class) {
            if (!LoginManager.get().isAllowScan()) {
                ToastUtils.showTextToast("网点账户已欠费，请联系代理区财务处理");
            }
        }
        // These four scan screens are blocked outright with a one-button dialog when scanning is
        // not allowed.
        if ((module.clazz == StorageScanActivity.class || module.clazz == CustomerReceivingScanActivity.class
                || module.clazz == SRJScanActivity.class || module.clazz == SRFScanActivity.class) && !LoginManager.get().isAllowScan()) {
            // 停用校验，弹出框
            DialogUtils.showOneButtonDialog(activity, "网点账户已欠费，请联系代理区财务处理", null);
            return;
        }
        // Non-dispatch users need verifyAlertAmount to pass before pack or cycle-pack scanning.
        if (!LoginManager.get().isDispatch()) {
            if (module.clazz == PackScanActivity.class || module.clazz == CyclePackScanActivity.class) {
                if (!activity.verifyAlertAmount()) {
                    return;
                }
            }
        }
        // Network operators need verifyAlertAmount to pass before the en-truck send scan.
        if (LoginManager.get().isNetworkOperator()) {
            if (module.clazz == EnTruckSendScanActivity.class) {
                if (!activity.verifyAlertAmount()) {
                    return;
                }
            }
        }
        // The training opens on the questions the server draws for it.
        if (module.clazz == TrainingActivity.class) {
            new TrainingPresenter(activity).startTraining();
            return;
        }
        // Every other module opens its class with the module's bundle as extras.
        IntentUtils.startActivityForParms(activity, module.clazz, module.bundle);
    }

    /**
     * 验证是否有欠费，（超标）
     */
    public boolean verifyAlertAmount() {
        // Returns false, after showing the arrears dialog, when scanning is not allowed; otherwise
        // returns true.
        if (!LoginManager.get().isAllowScan()) {
            DialogUtils.showOneButtonDialog(this, "网点账户已欠费，请联系代理区财务处理", null);
            return false;
        }
        LoginManager.get().getAlertAmount();
        return true;
    }

    /**
     * A dialog that cannot be cancelled by touch or Back, so the user must press the red confirm
     * button to close it.
     */
    private void showNetworkOffline() {
        new CustomDialog.Builder(this)
                .view(R.layout.dialog_tip_common)
                .setTextViewStr(R.id.tv_msg, getString(R.string.network_offline_tip))
                .setVisibility(R.id.btn_cancle, View.GONE)
                .setVisibility(R.id.view_line, View.GONE)
                .cancelTouchout(false)
                .setCancelable(false)
                .setTextViewColor(R.id.btn_sure, getResources().getColor(R.color.FF5454))
                .addViewOnclick(R.id.btn_sure, dialog -> dialog.dismiss())
                .build().show();
    }

    @Override
    public void onEvent() {
        // Refreshes only when this activity is on top; while another screen covers it, onResume
        // will refresh on return.
        if (ActivityManager.isTopActivity(InfieldMainActivity.class)) {
            refresh();
        }
    }

    /**
     * Vibrates and asks for a password. The activity closes through super.onBackPressed only when
     * the typed text equals the fixed value; any other entry shows an error toast and keeps the
     * dialog open.
     */
    @Override
    public void onBackPressed() {
        U.vibrate();
        InfieldMainActivity activity = this;
        CustomDialog.Builder builder = new CustomDialog.Builder(this)
                .view(R.layout.dialog_password)
                .cancelTouchout(false)
                .setCancelable(false)
                .setTextViewColor(R.id.btn_sure, getResources().getColor(R.color.FF5454))
                .addViewOnclick(R.id.btn_cancle, dialog1 -> dialog1.dismiss())
                .addViewOnclick(R.id.btn_sure, dialog1 -> {
                    if (!((EditText) dialog1.findViewById(R.id.et_password)).getText().toString().equals("159359")) {
                        ToastUtils.showErrorToast(activity.getResources().getString(R.string.str_password_error));
                    } else {
                        dialog1.dismiss();
                        super.onBackPressed();
                    }
                });
        CustomDialog dialog = builder.build();//创建Dialog对象
        dialog.show();//显示
    }

    /**
     * The unchecked cast to T lets any Throwable, checked ones included, be thrown without
     * declaring it. The RuntimeException return type lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
