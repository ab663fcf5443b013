package com.obreno.salesman.opquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.opquery.freight.view.Activity.ContrabandQueryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Contraband query: the server's list (rows without a limit left out), its filter and the search by name. */
@RunWith(HostRunner.class)
public class ContrabandQueryTest {

    @Test
    public void listFilterAndSearch() {
        QuerySteps.home();
        Activity screen = Robolectric.buildActivity(ContrabandQueryActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.fl_content).findViewById(R.id.rv_list);
        QuerySteps.await(() -> !QuerySteps.rows(list).isEmpty());
        // 白酒 has no limit (type 0): not listed
        assertEquals(List.of("打火机", "香水", "管制刀具"), names(list));
        assertEquals("香水|类别：液体  限制：限寄  运输：陆运\n说明：航空禁运，可走陆运", QuerySteps.rows(list).get(1));

        filter(screen, R.id.tv_limit, null);
        assertEquals(List.of("香水"), names(list));
        filter(screen, R.id.tv_all, "管制器具");
        assertEquals(List.of("管制刀具"), names(list));

        search(screen, "打火");
        RecyclerView found = screen.findViewById(R.id.search_content).findViewById(R.id.rv_list);
        assertEquals(List.of("打火机"), names(found));
        search(screen, "白酒");
        found = screen.findViewById(R.id.search_content).findViewById(R.id.rv_list);
        assertEquals(List.of(), names(found));
    }

    /** 筛选, a limit type and (if given) a goods type, 确定. */
    private static void filter(Activity screen, int limit, String goodsType) {
        screen.findViewById(R.id.rtv_query_filter).performClick();
        AppDriver.settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(limit).performClick();
        if (goodsType != null) {
            RecyclerView types = popup.getContentView().findViewById(R.id.grid_view);
            QuerySteps.layout(types);
            for (int i = 0; i < types.getChildCount(); i++) {
                if (goodsType.equals(QuerySteps.texts(types.getChildAt(i)))) {
                    types.getChildAt(i).performClick();
                }
            }
        }
        popup.getContentView().findViewById(R.id.tv_ok).performClick();
        AppDriver.settle();
    }

    private static void search(Activity screen, String name) {
        ((TextView) screen.findViewById(R.id.et_keywork)).setText(name);
        TextView button = screen.findViewById(R.id.tv_right_title_name);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        AppDriver.settle();
        AppDriver.settle();
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (String row : QuerySteps.rows(list)) {
            out.add(row.split("\\|")[0]);
        }
        assertTrue(out.size() <= 20);
        return out;
    }
}
