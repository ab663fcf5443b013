package com.obreno.salesman.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.greendao.bean.PackScanBillCode;
import com.obreno.salesman.questionregister.DaoManager;
import com.obreno.salesman.questionregister.greendao.bean.ProblemScanCode;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;
import java.util.List;

/** A row of the records screen opens its details (with the images of a problem piece); the details' upload sends that one row. */
@RunWith(HostRunner.class)
public class RecordDetailsTest {

    @Test
    public void detailsUploadSendsThatOneRow() {
        Activity home = Records.home();
        PackScanBillCode a = Records.pack("JT2031000000001", Records.me(), false, false, null);
        PackScanBillCode b = Records.pack("JT2031000000002", Records.me(), false, false, null);
        Activity records = Records.openCell(AppDriver.openModule(home, "离线记录"), "建包扫描");

        Activity details = open(OfflineRecordsTest.tab(records, 0), "JT2031000000001");
        List<String> left = Records.texts(list(details), R.id.tv_left);
        List<String> right = Records.texts(list(details), R.id.tv_right);
        assertEquals("JT2031000000001", right.get(left.indexOf("运单编号")));
        assertEquals("未上传", right.get(left.indexOf("上传结果")));

        details.findViewById(R.id.rl_upload).performClick();
        Records.eventually(Collections.singletonList("JT2031000000001"), () -> Records.stored("pack", "JT2031"));
        Records.eventually(View.GONE, () -> details.findViewById(R.id.rl_upload).getVisibility());
        assertTrue(DeleteHistoryTest.reload(a).getHasUpload());
        assertFalse(DeleteHistoryTest.reload(b).getHasUpload());
        left = Records.texts(list(details), R.id.tv_left);
        right = Records.texts(list(details), R.id.tv_right);
        assertEquals("上传成功", right.get(left.indexOf("上传结果")));
        assertTrue(left.contains("上传时间"));
    }

    @Test
    public void uploadedRowOpensWithoutUpload() {
        Activity home = Records.home();
        Records.pack("JT2032000000001", Records.me(), true, false, System.currentTimeMillis());
        Activity records = Records.openCell(AppDriver.openModule(home, "离线记录"), "建包扫描");

        Activity details = open(OfflineRecordsTest.tab(records, 1), "JT2032000000001");
        List<String> left = Records.texts(list(details), R.id.tv_left);
        List<String> right = Records.texts(list(details), R.id.tv_right);
        assertEquals("JT2032000000001", right.get(left.indexOf("运单编号")));
        assertEquals("上传成功", right.get(left.indexOf("上传结果")));
        assertTrue(left.contains("上传时间"));
        assertEquals(View.GONE, details.findViewById(R.id.rl_upload).getVisibility());
    }

    @Test
    public void problemRecordShowsItsImagesAndUploads() {
        Activity home = Records.home();
        ProblemScanCode problem = new ProblemScanCode();
        problem.setWaybillId("JT2033000000001");
        problem.setUserId(Records.me());
        problem.setScanTime(U.date());
        problem.setListId(U.nextId());
        problem.setAbnormalPieceCode("01");
        problem.setAbnormalPieceName("破损");
        problem.setAbnormalTypeCode("1");
        problem.setAbnormalTypeName("破损件");
        problem.setImages("/sdcard/a.jpg,/sdcard/b.jpg");
        DaoManager.getInstance().getDaoSession().getProblemScanCodeDao().insert(problem);
        Activity overview = AppDriver.openModule(home, "离线记录");
        assertEquals("1", Records.badge(overview, "问题件扫描"));
        Activity details = open(OfflineRecordsTest.tab(Records.openCell(overview, "问题件扫描"), 0), "JT2033000000001");

        RecyclerView images = null;
        RecyclerView rows = Records.layout((RecyclerView) list(details));
        for (int i = 0; i < rows.getChildCount(); i++) {
            RecyclerView cell = rows.getChildAt(i).findViewById(R.id.rv_imgs);
            images = cell.getVisibility() == View.VISIBLE ? cell : images;
        }
        assertEquals(2, Records.layout(images).getChildCount());
        images.getChildAt(1).performClick();
        AppDriver.settle();
        assertTrue(((FragmentActivity) details).getSupportFragmentManager().getFragments().toString().contains("PreviewDialog"));

        details.findViewById(R.id.rl_upload).performClick();
        Records.eventually(Collections.singletonList("JT2033000000001"), () -> Records.stored("abnormal", "JT2033"));
        assertTrue(DaoManager.getInstance().getDaoSession().getProblemScanCodeDao().load(problem.getId()).getHasUpload());
    }

    /** Taps the row showing code in a records list and returns the details screen it opens. */
    static Activity open(View list, String code) {
        Records.row(list, code).performClick();
        AppDriver.settle();
        return AppDriver.follow((Activity) list.getContext());
    }

    static View list(Activity details) {
        return details.findViewById(R.id.rv_upload);
    }
}
