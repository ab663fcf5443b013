package com.obreno.salesman.records;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.greendao.bean.ArrialScanBillCode;
import com.obreno.salesman.greendao.bean.StorageScanBillCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The delete-wrong-scan screens (删除错扫): the user's own scans listed, filtered, deleted, restored and searched. */
@RunWith(HostRunner.class)
public class DeleteScanFilesTest {

    @Test
    public void deleteWrongScansWorkOnTheUsersScans() {
        Activity home = Records.home();
        Activity arrival = AppDriver.openModule(home, "到件扫描");
        AppDriver.scanBroadcast("JT1800000000001");
        arrival.findViewById(R.id.tv_operation_upload).performClick();
        AppDriver.settle();
        Records.confirm();
        Records.eventually(true, () -> arrival().getUploadTime() != null);
        Activity storage = AppDriver.openModule(home, "入仓扫描");
        ((EditText) storage.findViewById(R.id.et_weight_input)).setText("2");
        AppDriver.scanBroadcast("JT1800000000002");

        Activity screen = AppDriver.openModule(home, "删除错扫");
        View list = screen.findViewById(R.id.scan_list);
        assertEquals(asList("收件 JT1800000000002 删除", "到件 JT1800000000001 删除"), rows(list));
        Records.byText(Records.row(list, "JT1800000000001"), "删除").performClick();
        assertEquals("删除失败！ 请核对单号是否已上传或不在扫描清单", ShadowToast.getTextOfLatestToast());
        assertFalse(arrival().getHasDelete());

        screen.findViewById(R.id.scan_type).performClick();
        AppDriver.settle();
        PopupWindow filter = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Records.byText(filter.getContentView(), "收件").performClick();
        Records.byText(filter.getContentView(), "确定").performClick();
        assertEquals(asList("收件 JT1800000000002 删除"), rows(list));

        Records.byText(list, "删除").performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(storage().getHasDelete());
        assertEquals(Collections.emptyList(), rows(list));

        screen.findViewById(R.id.tv_right_title_name).performClick();
        AppDriver.settle();
        Activity history = AppDriver.follow(screen);
        View deleted = history.findViewById(R.id.recycler_view);
        Records.eventually(asList(U.date().substring(0, 10), "入仓 JT1800000000002 恢复"), () -> rows(deleted));
        Records.byText(deleted, "恢复").performClick();
        Records.confirm();
        assertEquals("恢复成功", ShadowToast.getTextOfLatestToast());
        assertFalse(storage().getHasDelete());
        Records.eventually(Collections.emptyList(), () -> rows(deleted));

        screen.findViewById(R.id.search_ll).performClick();
        AppDriver.settle();
        Activity search = AppDriver.follow(screen);
        AppDriver.type(search, R.id.et_keywork, "JT1800000000002");
        search.findViewById(R.id.tv_right_search).performClick();
        Records.eventually(asList("收件 JT1800000000002 删除"), () -> rows(search.findViewById(R.id.recycler_view)));
    }

    static ArrialScanBillCode arrival() {
        return Records.db().getArrialScanBillCodeDao().queryBuilder().unique();
    }

    static StorageScanBillCode storage() {
        return Records.db().getStorageScanBillCodeDao().queryBuilder().unique();
    }

    /** The rows a list shows: each row's texts joined by spaces (a header row is its one text). */
    static List<String> rows(View list) {
        RecyclerView rows = Records.layout((RecyclerView) list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row instanceof TextView) {
                out.add(((TextView) row).getText().toString());
                continue;
            }
            List<String> texts = new ArrayList<>();
            for (int j = 0; j < ((ViewGroup) row).getChildCount(); j++) {
                texts.add(((TextView) ((ViewGroup) row).getChildAt(j)).getText().toString());
            }
            out.add(String.join(" ", texts));
        }
        return out;
    }
}
