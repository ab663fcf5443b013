package com.obreno.salesman.opquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obreno.framework.addresspicker.AddressBean;
import com.obreno.salesman.AppDriver;
import com.obreno.salesman.R;
import com.obreno.salesman.base.aspectj.DoubleClickAspectJ;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.ITask;
import com.obreno.salesman.base.http.FileUtil;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.questionregister.DaoManager;
import com.obreno.salesman.questionregister.greendao.bean.Image;
import com.obreno.salesman.questionregister.greendao.bean.ProblemScanCode;
import com.obreno.salesman.questionregister.task.QuestionModuleProtocolImpl;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The steps of the query jobs as a user does them: log in, open the query grid, pick places, read lists. */
final class QuerySteps {
    private QuerySteps() {
    }

    /** Starts the program and logs in as the network user 10001; returns the home screen. */
    static Activity home() {
        Activity home = AppDriver.login(AppDriver.launch(), "10001", "123456");
        assertNotNull(home);
        // the home screen's basic-data load (areas, networks, ...) ends before the queries read it
        AppDriver.awaitBasicData();
        return home;
    }

    /** The home screen's search button opens the query grid; its tile of that name opens the query. */
    static Activity openQuery(Activity home, String tile) {
        return query(home, tile).get();
    }

    /** Same, keeping the query screen's controller (to stop it, as a screen over it does). */
    static ActivityController<? extends Activity> query(Activity home, String tile) {
        home.findViewById(R.id.iv_search).performClick();
        AppDriver.settle();
        Activity grid = AppDriver.follow(home);
        assertNotNull(grid);
        // the grid's clicks pass the double-click guard, whose last click time outlives a test
        ReflectionHelpers.setField(DoubleClickAspectJ.aspectOf(), "lastClickTime", 0L);
        RecyclerView tiles = grid.findViewById(R.id.rv_list);
        // the grid's three queries, then a full-width divider row
        assertEquals(Arrays.asList("派件范围", "运费查询", "快件跟踪", ""), rows(tiles));
        for (int i = 0; i < tiles.getChildCount(); i++) {
            TextView text = tiles.getChildAt(i).findViewById(R.id.tv_text);
            if (text != null && tile.contentEquals(text.getText())) {
                tiles.getChildAt(i).performClick();
                AppDriver.settle();
                return AppDriver.startNext(grid);
            }
        }
        throw new IllegalArgumentException("no tile " + tile);
    }

    /**
     * A problem piece of that type registered with one photo, as the problem scan screen saves it,
     * then uploaded (photo, then row) as the upload service runs the module's tasks; returns the
     * photo's row.
     */
    static Image problemPiece(String waybill, String type) {
        File photo = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), waybill + "_" + System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        Image image = new Image();
        image.setLocalPath(photo.getPath());
        image.setModuleName(FileUtil.MODULE_NAME_OPS);
        image.setDocument(FileUtil.DOCUMENT_WAYBILL_PROBLEM_REGISTER);
        image.setCreateTime(U.date());
        DaoManager.getInstance().getDaoSession().getImageDao().save(image);
        ProblemScanCode code = new ProblemScanCode();
        code.setWaybillId(waybill);
        code.setScanTime(U.date());
        code.setAbnormalPieceId(102);
        code.setAbnormalPieceCode("A0101");
        code.setAbnormalPieceName(type);
        code.setAbnormalTypeCode("2");
        code.setAbnormalTypeName(type);
        code.setOpType("1");
        code.setImages(photo.getPath());
        code.setListId(U.nextId());
        code.setUserId(LoginManager.get().getId());
        code.setScanPda(U.getScanPda());
        DaoManager.getInstance().getDaoSession().getProblemScanCodeDao().insert(code);
        List<ITask> tasks = ((QuestionModuleProtocolImpl) AppSystemService.getService("QUESTION_MODULE_SERVICE")).getUploadTask();
        tasks.get(0).run();
        tasks.get(1).run();
        AppDriver.settle();
        DaoManager.getInstance().getDaoSession().clear();
        return DaoManager.getInstance().getDaoSession().getImageDao().load(image.getId());
    }

    /** Picks province, city and district, by name, in the open address picker. */
    static void pick(String... names) {
        Dialog picker = ShadowDialog.getLatestDialog();
        for (String name : names) {
            ListView list = find(picker.getWindow().getDecorView(), ListView.class);
            int found = -1;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (name.equals(((AddressBean) list.getAdapter().getItem(i)).getLabel())) {
                    found = i;
                }
            }
            if (found < 0) {
                throw new IllegalArgumentException("no place " + name);
            }
            list.performItemClick(null, found, found);
        }
        AppDriver.settle();
    }

    /** The text of an InputEditView. */
    static String content(Activity screen, int id) {
        return ((InputEditView) screen.findViewById(id)).getContent().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of each row of a list, its TextViews joined by "|". */
    static List<String> rows(RecyclerView list) {
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(texts(list.getChildAt(i)));
        }
        return out;
    }

    static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = texts(((ViewGroup) v).getChildAt(i));
                if (!t.isEmpty()) {
                    sb.append(sb.length() == 0 ? "" : "|").append(t);
                }
            }
        }
        return sb.toString();
    }

    /** Idles the main looper until the condition holds (the io threads answer), at most about 10 s. */
    static boolean await(BooleanSupplier condition) {
        for (int i = 0; i < 10 && !condition.getAsBoolean(); i++) {
            AppDriver.settle();
        }
        return condition.getAsBoolean();
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, 100000);
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
