package com.obreno.salesman.message;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.R;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.message.greendao.bean.CollectionScanCode;
import com.obreno.salesman.message.greendao.gen.CollectionScanCodeDao;

import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The steps of the agent-point jobs as a user does them. */
final class CollectionSteps {
    private CollectionSteps() {
    }

    /** Starts the program, logs in as the network user 10001 and opens the home grid's module. */
    static Activity open(String module) {
        Activity home = AppDriver.login(AppDriver.launch(), "10001", "123456");
        Activity screen = AppDriver.openModule(home, module);
        assertNotNull(module, screen);
        return screen;
    }

    static void typeInto(Activity screen, int inputEditViewId, String text) {
        ((InputEditView) screen.findViewById(inputEditViewId)).getEtContent().setText(text);
        AppDriver.settle();
    }

    /** Types the code into the waybill field and taps the toolbar's 确定. */
    static void type(Activity screen, String code) {
        typeInto(screen, R.id.iev_waybillno, code);
        screen.findViewById(R.id.tv_right_title_name).performClick();
        AppDriver.settle();
    }

    static String count(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_scan_num)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The newest stored collection row of the waybill, or null. */
    static CollectionScanCode row(String waybill) {
        DaoManager.getInstance().getDaoSession().clear();
        List<CollectionScanCode> rows = DaoManager.getInstance().getDaoSession().getCollectionScanCodeDao().queryBuilder()
                .where(CollectionScanCodeDao.Properties.WaybillId.eq(waybill)).orderDesc(CollectionScanCodeDao.Properties.Id).list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, 100000);
    }

    /** The list's row that shows the text, laid out so it can be tapped. */
    static View rowWith(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new IllegalArgumentException("no row " + text);
    }

    static View findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
