package com.obreno.salesman.opquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obreno.framework.addresspicker.AddressBean;
import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.opquery.freight.model.SettlementDestination;
import com.obreno.salesman.opquery.freight.view.widget.FreightGridView;
import com.obreno.salesman.opquery.freight.view.widget.QueryGoodsInfoDialog;
import com.obreno.salesman.opquery.v2.Activity.In_FreightQuerySelectAddressActivity;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IFreightCalcProtocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Freight query: addresses from the picker, goods and weight, the server's price and code; the address select screen. */
@RunWith(HostRunner.class)
public class FreightQueryTest {

    @Test
    public void freightFromTheGridShowsTheServersPriceAndCode() {
        Activity screen = QuerySteps.openQuery(QuerySteps.home(), "运费查询");
        // 查询 waits for sender, receiver and goods
        assertFalse(screen.findViewById(R.id.btn_confirm).isEnabled());
        sender(screen, "上海市", "上海市", "青浦区");
        assertEquals("上海市上海市青浦区", QuerySteps.content(screen, R.id.iev_sender_info));
        receiver(screen, "江苏省", "苏州市", "吴中区", "宝带西路66号");
        assertEquals("江苏省苏州市吴中区宝带西路66号", QuerySteps.content(screen, R.id.iev_receiver_info));
        goods(screen, "物品", "2.5", "标准快递");
        assertEquals("物品/2.5KG/标准快递", QuerySteps.content(screen, R.id.iev_goods_info));

        // seed prices: 上海 to 江苏 10.00 the first kilo, 4.00 each kilo begun after it
        assertEquals("¥18.00", submit(screen, "¥18.00"));
        assertEquals("320-500-C01", QuerySteps.content(screen, R.id.iev_code));

        sender(screen, "浙江省", "杭州市", "西湖区");
        assertEquals("¥22.00", submit(screen, "¥22.00"));
        assertEquals("320-500-C01", QuerySteps.content(screen, R.id.iev_code));

        // a weight of 0 is refused by the server: the code shows no price
        goods(screen, "物品", "0", "标准快递");
        assertEquals("¥0.00", submit(screen, "¥0.00"));
    }

    /** The freight service as the screens call it: address request, then by the cached settlement destinations; customers' prices. */
    @Test
    public void priceRequestVariants() {
        QuerySteps.home();
        IFreightCalcProtocol calc = (IFreightCalcProtocol) AppSystemService.getService("FREIGHT_CALC_SERVICE");
        List<String> answers = Collections.synchronizedList(new ArrayList<>());
        IFreightCalcProtocol.ICalcResultListener listener = (start, end, weight, cost) ->
                answers.add(start == null ? cost : ((SettlementDestination) start).getName() + ">" + ((SettlementDestination) end).getName() + " " + weight + "kg " + cost);

        calc.calcFreightByAddress("310000", "310100", "310118", "320000", "320500", "320506", null, "100070000", null, null, "2.5", listener);
        assertEquals("上海>江苏 2.50kg 18.00", next(answers));
        // the same ends again: priced by the destinations the first answer gave
        calc.calcFreightByAddress("310000", "310100", "310118", "320000", "320500", "320506", null, "100070000", null, null, "0.5", listener);
        assertEquals("上海>江苏 0.50kg 10.00", next(answers));
        // a customer's price (seed discount 0.9), by address and then by the cached destinations
        calc.calcFreightByAddress("330000", "330100", "330106", "310000", "310100", "310115", 30001, "100070000", null, null, "2.5", listener);
        assertEquals("浙江>上海 2.50kg 16.20", next(answers));
        calc.calcFreightByAddress("330000", "330100", "330106", "310000", "310100", "310115", 30001, "100070000", null, null, "1", listener);
        assertEquals("浙江>上海 1.00kg 9.00", next(answers));
        // a place with no settlement destination: no price
        calc.calcFreightByAddress("110000", "110100", "110105", "320000", "320500", "320506", null, "100070000", null, null, "1", listener);
        assertEquals("0.00", next(answers));

        // two requests at once: only the later one is sent
        calc.calcFreightByAddress("310000", "310100", "310118", "320000", "320500", "320506", null, "100070000", null, null, "2.5", listener);
        calc.calcFreightByAddress("310000", "310100", "310118", "320000", "320500", "320506", null, "100070000", null, null, "3", listener);
        assertEquals("上海>江苏 3.00kg 18.00", next(answers));
        AppDriver.settle();
        assertTrue(answers.toString(), answers.isEmpty());
    }

    /** The receiver address screen: three linked lists, and search by name. */
    @Test
    public void addressSelectListsAndSearchesTheAreas() {
        QuerySteps.home();
        Activity screen = Robolectric.buildActivity(In_FreightQuerySelectAddressActivity.class).setup().get();
        AppDriver.settle();
        assertEquals(List.of("上海市", "江苏省", "浙江省"), QuerySteps.rows(screen.findViewById(R.id.rv_province)));
        assertEquals(List.of("上海市"), QuerySteps.rows(screen.findViewById(R.id.rv_city)));

        tap(screen.findViewById(R.id.rv_province), "江苏省");
        assertEquals(List.of("苏州市"), QuerySteps.rows(screen.findViewById(R.id.rv_city)));
        assertEquals(List.of("吴中区", "姑苏区"), QuerySteps.rows(screen.findViewById(R.id.rv_area)));
        tap(screen.findViewById(R.id.rv_area), "姑苏区");
        screen.findViewById(R.id.btn_confirm).performClick();
        assertEquals("江苏省/苏州市/姑苏区", result(screen));

        screen = Robolectric.buildActivity(In_FreightQuerySelectAddressActivity.class).setup().get();
        RecyclerView hits = screen.findViewById(R.id.rl_search_view);
        ((TextView) screen.findViewById(R.id.et_keywork)).setText("北京");
        AppDriver.settle();
        assertEquals(View.GONE, hits.getVisibility());
        ((TextView) screen.findViewById(R.id.et_keywork)).setText("西湖");
        QuerySteps.await(() -> hits.getVisibility() == View.VISIBLE);
        assertEquals(List.of("浙江省杭州市西湖区"), QuerySteps.rows(hits));
        hits.getChildAt(0).performClick();
        assertEquals("浙江省/杭州市/西湖区", result(screen));
    }

    private static void tap(RecyclerView list, String name) {
        QuerySteps.layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(QuerySteps.texts(list.getChildAt(i)))) {
                list.getChildAt(i).performClick();
                AppDriver.settle();
                return;
            }
        }
        throw new IllegalArgumentException("no row " + name);
    }

    private static String result(Activity screen) {
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        android.content.Intent data = shadowOf(screen).getResultIntent();
        return label(data, "province") + "/" + label(data, "city") + "/" + label(data, "area");
    }

    private static String label(android.content.Intent data, String key) {
        return ((AddressBean) data.getSerializableExtra(key)).getLabel();
    }

    private static String next(List<String> answers) {
        assertTrue("no answer", QuerySteps.await(() -> !answers.isEmpty()));
        return answers.remove(0);
    }

    private static void sender(Activity screen, String... places) {
        screen.findViewById(R.id.iev_sender_info).performClick();
        AppDriver.settle();
        QuerySteps.pick(places);
    }

    /** The receiver field opens the edit screen; its address field the picker; confirm returns. */
    private static void receiver(Activity screen, String province, String city, String area, String detail) {
        screen.findViewById(R.id.iev_receiver_info).performClick();
        AppDriver.settle();
        ActivityController<? extends Activity> edit = AppDriver.startNext(screen);
        edit.get().findViewById(R.id.iev_address).performClick();
        AppDriver.settle();
        QuerySteps.pick(province, city, area);
        ((InputEditView) edit.get().findViewById(R.id.iev_detail_address)).setContent(detail);
        edit.get().findViewById(R.id.btn_confirm).performClick();
        AppDriver.settle();
        AppDriver.returnResult(screen, edit);
    }

    /** The goods field opens the goods dialog: weight typed, goods type and product picked. */
    private static void goods(Activity screen, String goodsType, String weight, String product) {
        screen.findViewById(R.id.iev_goods_info).performClick();
        AppDriver.settle();
        QueryGoodsInfoDialog dialog = (QueryGoodsInfoDialog) ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("QueryGoodsInfoDialog");
        FreightGridView fields = dialog.getView().findViewById(R.id.grid_view);
        fields.getEditTexts().get(1).setText(weight);
        choose(dialog, fields, 0, goodsType);
        if (dialog.isAdded()) {
            choose(dialog, fields, 2, product);
        }
        assertFalse(dialog.isAdded());
    }

    private static void choose(QueryGoodsInfoDialog dialog, FreightGridView fields, int field, String name) {
        fields.getEditTexts().get(field).performClick();
        AppDriver.settle();
        RecyclerView options = dialog.getView().findViewById(R.id.goods_type);
        QuerySteps.layout(options);
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView option = options.getChildAt(i).findViewById(R.id.tv_bottom);
            if (name.contentEquals(option.getText())) {
                option.performClick();
                AppDriver.settle();
                return;
            }
        }
        throw new IllegalArgumentException("no option " + name);
    }

    /** Taps 查询 and waits for the price the screen shows. */
    private static String submit(Activity screen, String expected) {
        assertTrue(screen.findViewById(R.id.btn_confirm).isEnabled());
        screen.findViewById(R.id.btn_confirm).performClick();
        QuerySteps.await(() -> expected.equals(QuerySteps.text(screen, R.id.tv_total_freight)));
        return QuerySteps.text(screen, R.id.tv_total_freight);
    }
}
