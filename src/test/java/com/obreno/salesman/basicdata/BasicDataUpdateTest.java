package com.obreno.salesman.basicdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.utils.DataSave;
import com.obreno.salesman.base.utils.SharePreferenceUitls;
import com.obreno.salesman.basicdata.model.BasicsVersion;
import com.obreno.salesman.basicdata.model.NetworkBean;
import com.obreno.salesman.basicdata.model.gen.DaoMaster;
import com.obreno.salesman.basicdata.model.gen.NetworkBeanDao;
import com.obreno.salesman.basicdata.util.BasicsDataDaoUtil;
import com.obreno.salesman.basicdata.util.DaoManager;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.INetworkInfoProtocol;
import com.obreno.salesman.protocol.IStaffInfoProtocol;
import com.obreno.salesman.ui.main.view.Activity.InfieldMainActivity;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The basic-data version check of the home screen with its update dialog, and the manual download screen. */
@RunWith(HostRunner.class)
public class BasicDataUpdateTest {

    @Before
    public void setUp() throws Exception {
        BasicSteps.newProcess();
    }

    private static INetworkInfoProtocol networks() {
        return (INetworkInfoProtocol) AppSystemService.getService("NETWORK_DATA_SERVICE");
    }

    private static Map<String, String> versions() {
        Map<String, String> out = new HashMap<>();
        for (BasicsVersion v : BasicSteps.db().getBasicsVersionDao().loadAll()) {
            out.put(v.getTableName(), v.getVersion());
        }
        return out;
    }

    /** The update dialogs shown so far (the dialog with the progress bar). */
    private static List<Dialog> progressDialogs() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.progress_view) != null) {
                out.add(d);
            }
        }
        return out;
    }

    @Test
    public void firstLoginShowsTheUpdateDialogAndDownloadsEveryTable() {
        BasicSteps.home("10001");

        assertEquals(1, progressDialogs().size());
        assertTrue(BasicSteps.await(() -> !progressDialogs().get(0).isShowing()));
        assertEquals("上海青浦网点", networks().findNetworkByCode("310001").getName());
        assertEquals("杭州西湖网点", networks().findNetworkByCode("330001").getName());
        assertNull(networks().findNetworkByCode("310099"));
        IStaffInfoProtocol staff = (IStaffInfoProtocol) AppSystemService.getService("STAFF_DATA_SERVICE");
        assertEquals("赵敏", staff.findByCode("10004").getName());
        assertNull("staff of another network", staff.findByCode("10002"));
        Map<String, String> versions = versions();
        assertEquals("3", versions.get("network"));
        assertEquals("2", versions.get("staff"));
        assertEquals(8, versions.size());
        assertEquals(30, new DataSave(BaseApplication.getContext()).getPackUploadTimeInterval());
    }

    @Test
    public void homeDownloadsAgainTheTablesWhoseVersionChanged() {
        ActivityController<InfieldMainActivity> home = BasicSteps.home("10001");
        // as before the server's change: an older network version (last pulled at the start of
        // 2024), the staff flagged as changed, the customers current
        BasicsDataDaoUtil util = new BasicsDataDaoUtil(BaseApplication.getContext());
        util.insertOrUpdateVersion("network", "2");
        SharePreferenceUitls.put(BaseApplication.getContext(), "updateTime", "2024-01-01 00:00:00");
        NetworkBeanDao dao = BasicSteps.db().getNetworkBeanDao();
        dao.queryBuilder().where(NetworkBeanDao.Properties.Code.eq("310002")).buildDelete().executeDeleteWithoutDetachingEntities();
        NetworkBean xihu = (NetworkBean) networks().findNetworkByCode("330001");
        xihu.setName("旧名");
        dao.update(xihu);
        BasicSteps.db().getStaffDao().deleteAll();
        SharePreferenceUitls.put(BaseApplication.getContext(), "USER_STAFF_CHANGE", true);
        BasicSteps.db().getCustomerDao().deleteAll();
        BasicSteps.db().clear();

        home.pause().resume();
        assertTrue(BasicSteps.await(() -> "3".equals(versions().get("network")) && BasicSteps.db().getStaffDao().count() == 2));

        BasicSteps.db().clear();
        assertEquals("上海浦东集散点", networks().findNetworkByCode("310002").getName());
        assertEquals("杭州西湖网点", networks().findNetworkByCode("330001").getName());
        assertFalse((Boolean) SharePreferenceUitls.get(BaseApplication.getContext(), "USER_STAFF_CHANGE", true));
        assertEquals("customers are current", 0, BasicSteps.db().getCustomerDao().count());
        assertEquals("no dialog past the first install", 1, progressDialogs().size());
    }

    /** Opens the user centre from the home screen, then its basic-data row. */
    private static Activity openDownloadScreen(ActivityController<InfieldMainActivity> home) {
        home.get().findViewById(R.id.fl_user).performClick();
        AppDriver.settle();
        Activity userCenter = AppDriver.follow(home.get());
        userCenter.findViewById(R.id.rl_basic_data).performClick();
        AppDriver.settle();
        Activity screen = AppDriver.follow(userCenter);
        BasicSteps.await(() -> ((RecyclerView) screen.findViewById(R.id.rv_list)).getAdapter() != null);
        return screen;
    }

    /** Each row's name and state text ("更新", "已更新", or "…" while it downloads). */
    private static List<String> rows(Activity screen) {
        RecyclerView list = BasicSteps.laidOut(screen.findViewById(R.id.rv_list));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView state = row.findViewById(R.id.tv_state);
            out.add(((TextView) row.findViewById(R.id.tv_text)).getText() + ":" + (state.getVisibility() == View.VISIBLE ? state.getText() : "…"));
        }
        return out;
    }

    private static View stateOf(Activity screen, String name) {
        RecyclerView list = BasicSteps.laidOut(screen.findViewById(R.id.rv_list));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_text)).getText())) {
                return row.findViewById(R.id.tv_state);
            }
        }
        throw new IllegalArgumentException(name);
    }

    @Test
    public void downloadScreenUpdatesOneRowThenAllRows() {
        ActivityController<InfieldMainActivity> home = BasicSteps.home("10001");
        BasicSteps.db().getBasicsVersionDao().deleteAll();
        BasicSteps.db().getStaffDao().deleteAll();
        BasicSteps.db().getCustomerDao().deleteAll();
        BasicSteps.db().getAbnormalPieceDao().deleteAll();
        BasicSteps.db().getAppProductTypeVOListBeanDao().deleteAll();
        BasicSteps.db().getAreaSendDao().deleteAll();

        Activity screen = openDownloadScreen(home);
        assertEquals("[网点:更新, 员工:更新, 客户:更新, 问题件类型:更新, 基础设置:更新, 寄件区域:更新, 派件区域:更新, 结算目的地:更新]",
                rows(screen).toString());

        stateOf(screen, "员工").performClick();
        assertTrue(rows(screen).contains("员工:…"));
        assertTrue(BasicSteps.await(() -> rows(screen).contains("员工:已更新")));
        assertEquals(2, BasicSteps.db().getStaffDao().count());
        assertEquals(0, BasicSteps.db().getCustomerDao().count());
        assertTrue(rows(screen).contains("客户:更新"));

        screen.findViewById(R.id.tv_right_title_name).performClick();
        assertTrue(BasicSteps.await(() -> !rows(screen).toString().contains(":更新") && !rows(screen).toString().contains(":…")));
        assertEquals(8, versions().size());
        assertTrue(BasicSteps.db().getCustomerDao().count() > 0);
        assertTrue(BasicSteps.db().getAbnormalPieceDao().count() > 0);
        assertEquals(2, BasicSteps.db().getAppProductTypeVOListBeanDao().count());
        assertTrue(BasicSteps.db().getAreaSendDao().count() > 0);

        screen.findViewById(R.id.tv_right_title_name).performClick();
        AppDriver.settle();
        assertEquals("暂无需要更新的数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedDownloadTurnsItsRowBackToUpdate() throws Exception {
        ActivityController<InfieldMainActivity> home = BasicSteps.home("10001");
        BasicSteps.db().getBasicsVersionDao().deleteAll();
        Activity screen = openDownloadScreen(home);
        BasicSteps.expireToken();

        stateOf(screen, "员工").performClick();
        stateOf(screen, "问题件类型").performClick();
        assertTrue(BasicSteps.await(() -> rows(screen).contains("员工:更新") && rows(screen).contains("问题件类型:更新")));
        assertEquals(2, BasicSteps.db().getStaffDao().count());
        assertNull(versions().get("staff"));
    }

    @Test
    public void aProxyStopsTheStaffDownload() {
        ActivityController<InfieldMainActivity> home = BasicSteps.home("10001");
        BasicSteps.db().getBasicsVersionDao().deleteAll();
        BasicSteps.db().getStaffDao().deleteAll();
        Activity screen = openDownloadScreen(home);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "8888");
        try {
            stateOf(screen, "员工").performClick();
            AppDriver.settle();
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        assertEquals("不可使用代理!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, BasicSteps.db().getStaffDao().count());
        assertNull(versions().get("staff"));
    }

    @Test
    public void anUpgradedDatabaseKeepsItsRowsAndFetchesTheAbnormalPiecesAgain() {
        // the database as schema 33 left it: networks without the distribution-point mark, no
        // township table, an abnormal-piece version that the upgrade drops
        File file = RuntimeEnvironment.getApplication().getDatabasePath(DaoManager.DB_NAME);
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        DaoMaster.createAllTables(new StandardDatabase(old), false);
        old.execSQL("DROP TABLE NETWORK_BEAN");
        old.execSQL("CREATE TABLE NETWORK_BEAN (CODE TEXT, EN_NAME TEXT, NAME TEXT, IS_COLLECTION_IDENTIFIER INTEGER NOT NULL,"
                + " ID TEXT PRIMARY KEY NOT NULL, PROVIDER_DESC TEXT, CITY_DESC TEXT, MOBILE TEXT, TYPE_ID TEXT, TYPE_DESC TEXT, IS_ENABLE INTEGER NOT NULL)");
        old.execSQL("INSERT INTO NETWORK_BEAN (CODE, NAME, IS_COLLECTION_IDENTIFIER, ID, TYPE_ID, IS_ENABLE) VALUES (?, ?, 0, ?, ?, 1)",
                new Object[]{"310001", "上海青浦网点", "1001", "336"});
        old.execSQL("DROP TABLE TOWN_SHIP_MODEL");
        for (String[] v : new String[][]{{"network", "3"}, {"abnormalPiece", "1"}, {"staff", "2"}, {"customer", "2"},
                {"baseData", "1"}, {"areaOnlineConfigSend", "1"}, {"areaOnlineConfigDispatch", "1"}, {"settlementDestination", "1"}}) {
            old.execSQL("INSERT INTO BASICS_VERSION (TABLE_NAME, VERSION, TYPE) VALUES (?, ?, 0)", v);
        }
        old.setVersion(33);
        old.close();

        BasicSteps.home("10001");
        assertTrue(BasicSteps.await(() -> BasicSteps.db().getAbnormalPieceDao().count() > 0));

        assertEquals("上海青浦网点", networks().findNetworkByCode("310001").getName());
        assertEquals("1", versions().get("abnormalPiece"));
        assertEquals("the network table was current", 1, BasicSteps.db().getNetworkBeanDao().count());
        assertEquals(2, BasicSteps.db().getTownShipModelDao().count());
    }
}
