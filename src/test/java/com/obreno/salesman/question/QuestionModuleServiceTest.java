package com.obreno.salesman.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IQuestionModuleProtocol;
import com.obreno.salesman.protocol.entity.IScanData;
import com.obreno.salesman.record.DeleteRecordUtils;
import com.obreno.salesman.record.greendao.bean.DeleteRecordBean;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** The question module's service for the offline-record screens: counts, lists, and restoring a deleted row. */
@RunWith(HostRunner.class)
public class QuestionModuleServiceTest {

    static List<DeleteRecordBean> history() {
        List<DeleteRecordBean> out = new ArrayList<>();
        DeleteRecordUtils.loadDeleteHistory((map, list) -> {
            for (DeleteRecordBean bean : list) {
                if (bean.getId() != null) {
                    out.add(bean);
                }
            }
        }, "zhiscan", 0, 20, null);
        AppDriver.settle();
        return out;
    }

    static DeleteRecordBean entry(String no) {
        for (DeleteRecordBean bean : history()) {
            if (no.equals(bean.getNo())) {
                return bean;
            }
        }
        throw new AssertionError("no delete record of " + no);
    }

    @Test
    public void countsListsAndRestoreOfDeletedRetentionRows() {
        Activity screen = QuestionSteps.open("留仓件扫描");
        IQuestionModuleProtocol service = (IQuestionModuleProtocol) AppSystemService.getService("QUESTION_MODULE_SERVICE");
        long before = service.getScanUnUploadRetentionCount();
        QuestionSteps.pickType(screen, "地址不详");
        AppDriver.scanBroadcast("JT2000000000401");
        AppDriver.scanBroadcast("JT2000000000402");
        assertEquals(before + 2, service.getScanUnUploadRetentionCount());
        List<IScanData> found = service.queryScanRetention("0000000401", 0, 20, false, false, null, null).getPageList();
        assertEquals(1, found.size());
        assertEquals("JT2000000000401", found.get(0).getWaybillId());

        // the user deletes both rows on the screen: they leave the counts and go to the delete history
        screen.findViewById(R.id.tv_expand_all).performClick();
        ((android.widget.CheckBox) screen.findViewById(R.id.cb_operation_select_all)).setChecked(true);
        screen.findViewById(R.id.tv_operation_delete).performClick();
        AppDriver.settle();
        assertEquals("已扫描0件", QuestionSteps.count(screen));
        assertEquals(before, service.getScanUnUploadRetentionCount());
        assertEquals(1, service.queryScanRetention("0000000401", 0, 20, false, true, null, null).getTotal());

        // restored from the history, the row counts again
        assertTrue(DeleteRecordUtils.restoreData(entry("JT2000000000401")));
        assertEquals(before + 1, service.getScanUnUploadRetentionCount());
        assertEquals(1, service.queryScanRetention("0000000401", 0, 20, false, false, null, null).getTotal());

        // scanned again, the waybill's deleted row can no longer be restored
        AppDriver.scanBroadcast("JT2000000000402");
        assertFalse(DeleteRecordUtils.restoreData(entry("JT2000000000402")));
        assertEquals("此记录已存在，无法恢复", QuestionSteps.toast());
        assertEquals(before + 2, service.getScanUnUploadRetentionCount());
    }
}
