package com.obreno.salesman.opquery;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** Distribution scope: the places a picked district is divided into, from the downloaded areas. */
@RunWith(HostRunner.class)
public class DistributionScopeTest {

    @Test
    public void scopeListsTheDistrictsPlacesFromLocalData() {
        Activity screen = QuerySteps.openQuery(QuerySteps.home(), "派件范围");
        RecyclerView places = screen.findViewById(R.id.rv);

        query(screen, "上海市", "上海市", "青浦区");
        assertEquals("上海市-上海市-青浦区", QuerySteps.content(screen, R.id.iev_location));
        assertEquals(List.of("赵巷镇", "华新镇"), QuerySteps.rows(places));
        assertEquals(View.GONE, screen.findViewById(R.id.view_data_tip).getVisibility());

        query(screen, "江苏省", "苏州市", "吴中区");
        assertEquals(List.of("长桥街道"), QuerySteps.rows(places));

        // a district with no places under it: the tip, and the earlier places are cleared
        query(screen, "浙江省", "杭州市", "西湖区");
        assertEquals(List.of(), QuerySteps.rows(places));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_data_tip).getVisibility());
        assertEquals("暂无派送范围", QuerySteps.text(screen, R.id.tv_tip));
    }

    private static void query(Activity screen, String... places) {
        screen.findViewById(R.id.iev_location).performClick();
        AppDriver.settle();
        QuerySteps.pick(places);
        screen.findViewById(R.id.btn_confirm).performClick();
        AppDriver.settle();
    }
}
