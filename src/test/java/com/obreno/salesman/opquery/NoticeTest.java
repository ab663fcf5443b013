package com.obreno.salesman.opquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.base.utils.JPushUtils;
import com.obreno.salesman.opquery.freight.view.Activity.NoticeDetailActivity;
import com.obreno.salesman.opquery.freight.view.Activity.NoticeDialogActivity;
import com.obreno.salesman.opquery.freight.view.Activity.NoticeManagerListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Notices: the home screen's bar, a pushed notice's reminder, the list, a detail, read marks at the server. */
@RunWith(HostRunner.class)
public class NoticeTest {

    @Test
    public void barDetailPushListAndReadMarks() {
        // the push receiver is registered once per process (a static the tests' processes share)
        ReflectionHelpers.setStaticField(JPushUtils.class, "receiver", null);
        Activity home = QuerySteps.home();
        // the bar: the inner notices (the seed's 3 is an outer one), newest first
        assertTrue(QuerySteps.await(() -> flipper(home) != null && flipper(home).getAdapter() != null));
        AdapterViewFlipper bar = flipper(home);
        assertEquals(2, bar.getAdapter().getCount());
        assertEquals("春节期间收派安排通知", bar.getAdapter().getItem(0));
        assertEquals("关于规范拦截件操作的通知", bar.getAdapter().getItem(1));
        ((ViewGroup) bar.getCurrentView()).getChildAt(0).performClick();
        AppDriver.settle();
        Activity detail = AppDriver.follow(home);
        assertEquals(NoticeDetailActivity.class, detail.getClass());
        assertEquals("春节期间收派安排通知", QuerySteps.text(detail, R.id.tv_title));
        assertEquals("2024-01-20 09:00:00", QuerySteps.text(detail, R.id.tv_time));
        assertEquals("春节期间各网点收派时间调整，请提前安排。", QuerySteps.text(detail, R.id.tv_content).trim());

        // a pushed notice is kept unread; the reminder shows over the home screen
        push("{\"type\":\"notice\",\"notice\":\"2\"}");
        ActivityController<? extends Activity> reminder = AppDriver.startNext(home);
        assertEquals(NoticeDialogActivity.class, reminder.get().getClass());
        assertEquals("您有1条新公告未读，请及时查看", QuerySteps.text(reminder.get(), R.id.tv_msg));
        // 查看: all are reported read, the list opens
        reminder.get().findViewById(R.id.btn_sure).performClick();
        AppDriver.settle();
        assertTrue(QuerySteps.await(() -> read("2", "张伟/10001")));
        assertEquals("", unread());
        Activity list = AppDriver.follow(reminder.get());
        assertEquals(NoticeManagerListActivity.class, list.getClass());
        ViewPager pages = list.findViewById(R.id.viewpager);
        assertEquals(List.of("2024-01-20", "春节期间收派安排通知|春节期间各网点收派时间调整，请提前安排。"), page(pages, 0));
        assertEquals(List.of("2024-01-15", "关于规范拦截件操作的通知|扫描到拦截件后须按提示操作，不得继续派送。"), page(pages, 1));

        // another push, then its detail from the list: that one is reported read
        push("{\"type\":\"notice\",\"notice\":\"1\"}");
        AppDriver.startNext(home).get().findViewById(R.id.btn_cancle).performClick();
        assertEquals("1", unread());
        RecyclerView business = (RecyclerView) pages.getChildAt(0).findViewById(R.id.rv_list);
        business.getChildAt(1).performClick();
        AppDriver.settle();
        Activity opened = AppDriver.follow(list);
        assertEquals("春节期间收派安排通知", QuerySteps.text(opened, R.id.tv_title));
        assertTrue(QuerySteps.await(() -> read("1", "张伟")));
        assertEquals("", unread());

        // a notice push without a notice id: nothing kept, no reminder
        push("{\"type\":\"notice\"}");
        assertNull(AppDriver.follow(home));
        assertEquals("", unread());
    }

    /** The push service's notification of a notice, as the host push receiver hands it on. */
    private static void push(String extras) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.obreno.salesman.notify_message").putExtra("extras", extras));
        AppDriver.settle();
        AppDriver.settle();
    }

    private static String unread() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("share_data", 0).getString("notice_id", "");
    }

    private static boolean read(String noticeId, String userName) {
        for (String row : HostRunner.SERVER.stored("noticeRead")) {
            if (row.contains("\"noticeId\":\"" + noticeId + "\"") && row.contains("\"userName\":\"" + userName + "\"")) {
                return true;
            }
        }
        return false;
    }

    private static List<String> page(ViewPager pages, int index) {
        RecyclerView rows = (RecyclerView) pages.getChildAt(index).findViewById(R.id.rv_list);
        return QuerySteps.rows(rows);
    }

    private static AdapterViewFlipper flipper(Activity home) {
        return home.findViewById(R.id.flipper);
    }
}
