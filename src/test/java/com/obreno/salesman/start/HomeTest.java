package com.obreno.salesman.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.utils.SharePreferenceUitls;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.greendao.bean.ArrialScanBillCode;
import com.obreno.salesman.greendao.bean.SendGoodsBillCode;
import com.obreno.salesman.ui.login.view.activity.LoginActivity;
import com.obreno.salesman.ui.me.view.Activity.UserCenterActivity;
import com.obreno.salesman.ui.task.view.Activity.InfieldOfflineRecordsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The home grid's offline-record badge and its refresh, and logging out from the user centre. */
@RunWith(HostRunner.class)
public class HomeTest {

    /** A scan row as the arrival screen keeps it until it is uploaded. */
    static void pendingArrival(String waybillNo, String userId, boolean uploaded, boolean deleted) {
        ArrialScanBillCode row = new ArrialScanBillCode();
        row.setWaybillId(waybillNo);
        row.setUserId(userId);
        row.setScanTime(U.date());
        row.setHasUpload(uploaded);
        row.setHasDelete(deleted);
        AppApplication.get().getDaoSession().getArrialScanBillCodeDao().insert(row);
    }

    /** The badge of the grid's last module (offline records), "" when hidden. */
    static String badge(Activity home) {
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 100000);
        TextView badge = grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.tv_badge);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** Pulls the home screen down and waits for the count (it comes 800 ms later). */
    static void pullToRefresh(Activity home) {
        ((SmartRefreshLayout) home.findViewById(R.id.refresh_layout)).iH();
        AppDriver.settle();
        AppDriver.settle();
    }

    @Test
    public void theOfflineCountShowsOnTheLastModuleAndFollowsARefresh() {
        Activity home = AppDriver.login(AppDriver.launch(), "10001", "123456");
        AppDriver.settle();
        assertEquals("", badge(home));
        String me = LoginManager.get().getId();
        pendingArrival("JT1000000000001", me, false, false);
        pendingArrival("JT1000000000002", me, false, false);
        SendGoodsBillCode send = new SendGoodsBillCode();
        send.setWaybillId("JT1000000000003");
        send.setUserId(me);
        send.setHasUpload(false);
        send.setHasDelete(false);
        AppApplication.get().getDaoSession().getSendGoodsBillCodeDao().insert(send);
        // not counted: uploaded, deleted, or another user's
        pendingArrival("JT1000000000004", me, true, false);
        pendingArrival("JT1000000000005", me, false, true);
        pendingArrival("JT1000000000006", "20002", false, false);
        pullToRefresh(home);
        assertEquals("3", badge(home));
    }

    @Test
    public void logoutIsRefusedWhileRecordsAreNotUploaded() throws Exception {
        Activity home = AppDriver.login(AppDriver.launch(), "10001", "123456");
        String token = LoginManager.get().getToken();
        pendingArrival("JT1000000000001", LoginManager.get().getId(), false, false);
        home.findViewById(R.id.fl_user).performClick();
        Activity centre = AppDriver.follow(home);
        assertTrue(centre instanceof UserCenterActivity);
        centre.findViewById(R.id.btn_confirm).performClick();
        AppDriver.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("存在未上传数据，请上传后再退出登录", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        dialog.findViewById(R.id.btn_sure).performClick();
        assertTrue(AppDriver.follow(centre) instanceof InfieldOfflineRecordsActivity);
        assertTrue(LoginManager.get().isLogin());
        assertEquals(1, AppDriver.tokenCode(token));
    }

    @Test
    public void logoutWithEverythingUploadedEndsTheSessionAtTheServer() throws Exception {
        Activity home = AppDriver.login(AppDriver.launch(), "10001", "123456");
        String token = LoginManager.get().getToken();
        pendingArrival("JT1000000000001", LoginManager.get().getId(), true, false);
        home.findViewById(R.id.tv_user_name).performClick();
        Activity centre = AppDriver.follow(home);
        centre.findViewById(R.id.btn_confirm).performClick();
        AppDriver.settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗？", ((TextView) confirm.findViewById(R.id.tv_msg)).getText().toString());
        confirm.findViewById(R.id.btn_sure).performClick();
        AppDriver.settle();
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.follow(centre) instanceof LoginActivity);
        assertFalse(LoginManager.get().isLogin());
        assertEquals(135010037, AppDriver.tokenCode(token));
    }

    @Test
    public void aNetworkTakenOfflineOpensOnlyTheOfflineRecordsAndAsksForANewLoginOnceAllIsUploaded() {
        Activity home = AppDriver.login(AppDriver.launch(), "10001", "123456");
        pendingArrival("JT1000000000001", LoginManager.get().getId(), false, false);
        SharePreferenceUitls.put(home, "FLAG_NETWORK_OFFLINE", true);
        assertEquals(null, AppDriver.openModule(home, "到件扫描"));
        assertEquals("当前网点已下线，只能查看和上传离线记录",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
        assertTrue(AppDriver.openModule(home, "离线记录") instanceof InfieldOfflineRecordsActivity);
        pullToRefresh(home);
        assertEquals("1", badge(home));
        assertTrue(LoginManager.get().isLoginValid());

        AppApplication.get().getDaoSession().getArrialScanBillCodeDao().deleteAll();
        pullToRefresh(home);
        assertFalse(LoginManager.get().isLoginValid());
    }

    @Test
    public void leavingTheHomeScreenNeedsItsPassword() {
        Activity home = AppDriver.login(AppDriver.launch(), "10001", "123456");
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText("123456");
        dialog.findViewById(R.id.btn_sure).performClick();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        ((EditText) dialog.findViewById(R.id.et_password)).setText("159359");
        dialog.findViewById(R.id.btn_sure).performClick();
        assertTrue(home.isFinishing());
    }
}
