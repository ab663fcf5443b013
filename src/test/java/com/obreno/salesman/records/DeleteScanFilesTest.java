package com.obreno.salesman.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The delete-wrong-scan screens (删除错扫): list, type filter, search and history, as the code fills them. */
@RunWith(HostRunner.class)
public class DeleteScanFilesTest {

    @Test
    public void deleteScanScreensOpenFromTheGrid() {
        Activity screen = AppDriver.openModule(Records.home(), "删除错扫");
        assertEquals(15, Records.layout((RecyclerView) screen.findViewById(R.id.scan_list)).getChildCount());
        Records.byText(screen.findViewById(R.id.scan_list), "删除").performClick();
        assertEquals("你点击了删除", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.scan_type).performClick();
        AppDriver.settle();
        PopupWindow filter = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Records.byText(filter.getContentView(), "发件").performClick();
        Records.byText(filter.getContentView(), "确定").performClick();
        assertEquals("发件 ", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.scan_type).performClick();
        AppDriver.settle();
        View common = Records.byText(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "常用选择");
        ViewGroup section = (ViewGroup) common.getParent();
        assertEquals("发件", ((TextView) ((ViewGroup) section.getChildAt(section.indexOfChild(common) + 1)).getChildAt(0)).getText().toString());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        screen.findViewById(R.id.search_ll).performClick();
        Activity search = AppDriver.follow(screen);
        search.findViewById(R.id.tv_right_search).performClick();
        AppDriver.settle();
        assertEquals("运单编号不能为空", ShadowToast.getTextOfLatestToast());
        AppDriver.type(search, R.id.et_keywork, "JT1000000000001");
        search.findViewById(R.id.tv_right_search).performClick();
        AppDriver.settle();
        assertEquals(4, Records.layout((RecyclerView) search.findViewById(R.id.recycler_view)).getChildCount());
        Records.byText(search.findViewById(R.id.recycler_view), "恢复").performClick();
        assertEquals("你点击了恢复", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.tv_right_title_name).performClick();
        AppDriver.settle();
        Activity history = AppDriver.follow(screen);
        assertNotNull(Records.byText(history.findViewById(R.id.recycler_view), "JT000000000"));
    }
}
