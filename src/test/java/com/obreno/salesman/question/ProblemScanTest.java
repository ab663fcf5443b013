package com.obreno.salesman.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.ITask;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.protocol.entity.IScanData;
import com.obreno.salesman.questionregister.DaoManager;
import com.obreno.salesman.questionregister.greendao.bean.Image;
import com.obreno.salesman.questionregister.greendao.bean.ProblemScanCode;
import com.obreno.salesman.questionregister.greendao.gen.ImageDao;
import com.obreno.salesman.questionregister.greendao.gen.ProblemScanCodeDao;
import com.obreno.salesman.questionregister.task.QuestionModuleProtocolImpl;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The problem-piece scan: type, photos, codes, upload with the photos through signed URLs. */
@RunWith(HostRunner.class)
public class ProblemScanTest {

    static ProblemScanCode row(String waybill) {
        DaoManager.getInstance().getDaoSession().clear();
        List<ProblemScanCode> rows = DaoManager.getInstance().getDaoSession().getProblemScanCodeDao().queryBuilder()
                .where(ProblemScanCodeDao.Properties.WaybillId.eq(waybill)).list();
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    static String stored(String kind, String waybill) {
        for (String row : HostRunner.SERVER.stored(kind)) {
            if (row.contains("\"waybillNo\":\"" + waybill + "\"")) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void problemScanFromTheGridUploadsRowsAndPhotos() {
        Activity screen = QuestionSteps.open("问题件扫描");
        QuestionSteps.pickType(screen, "外包装破损");
        // a damage type needs a photo before each scan
        AppDriver.scanBroadcast("JT2000000000101");
        assertEquals("请先拍照后再扫描", QuestionSteps.toast());
        QuestionSteps.takePhoto(screen);
        AppDriver.scanBroadcast("JT2000000000101");
        QuestionSteps.takePhoto(screen);
        QuestionSteps.type(screen, "JT2000000000102");
        AppDriver.scanBroadcast("JT20000001");
        assertEquals("运单号错误", QuestionSteps.toast());
        assertEquals("已扫描2件", QuestionSteps.count(screen));

        ProblemScanCode first = row("JT2000000000101");
        assertEquals("A0101", first.getAbnormalPieceCode());
        assertTrue(new File(first.getImages()).exists());
        assertFalse(first.getHasUpload());
        assertNull(row("JT20000001"));

        screen.findViewById(R.id.tv_operation_upload).performClick();
        AppDriver.settle();
        assertTrue(row("JT2000000000101").getHasUpload());
        assertTrue(row("JT2000000000102").getHasUpload());
        Image photo = DaoManager.getInstance().getDaoSession().getImageDao().queryBuilder()
                .where(ImageDao.Properties.LocalPath.eq(first.getImages())).unique();
        assertTrue(photo.getHasUpload() && photo.getAllowDelete());
        String sent = stored("abnormal", "JT2000000000101");
        assertTrue(sent, sent.contains("\"probleTypeSubjectName\":\"外包装破损\"")
                && sent.contains("\"paths\":\"" + photo.getServerPath() + "\"") && photo.getServerPath().startsWith("OPS/PROBLEM_REGISTER/"));
        assertTrue(stored("abnormal", "JT2000000000102") != null);
    }

    /** The module's background tasks, as AutoUploadService runs them: photos first, then the rows; old files and rows go. */
    @Test
    public void backgroundTasksUploadPhotosThenRowsAndCleanUp() throws Exception {
        Activity screen = QuestionSteps.open("问题件扫描");
        QuestionSteps.pickType(screen, "内件破损");
        QuestionSteps.takePhoto(screen);
        AppDriver.scanBroadcast("JT2000000000111");
        File old = new File(screen.getExternalCacheDir(), "old_photo.jpg");
        assertTrue(old.createNewFile() && old.setLastModified(System.currentTimeMillis() - 8L * 24 * 3600 * 1000));

        List<ITask> tasks = ((QuestionModuleProtocolImpl) AppSystemService.getService("QUESTION_MODULE_SERVICE")).getUploadTask();
        tasks.get(0).run();
        ProblemScanCode scanned = row("JT2000000000111");
        Image photo = DaoManager.getInstance().getDaoSession().getImageDao().queryBuilder()
                .where(ImageDao.Properties.LocalPath.eq(scanned.getImages())).unique();
        assertTrue(photo.getHasUpload());
        assertFalse(scanned.getHasUpload());
        HttpURLConnection get = (HttpURLConnection) new URL("http://127.0.0.1:" + HostRunner.SERVER.port() + "/oss/" + photo.getServerPath()).openConnection();
        assertEquals(200, get.getResponseCode());

        tasks.get(1).run();
        assertTrue(row("JT2000000000111").getHasUpload());
        assertTrue(stored("abnormal", "JT2000000000111").contains(photo.getServerPath()));

        // a week later: the uploaded photo's row and the old cache file are cleaned up
        DaoManager.getInstance().getDaoSession().getDatabase().execSQL("update IMAGE set CREATE_TIME = datetime('now', '-8 days') where _id = ?", new Object[]{photo.getId()});
        tasks.get(0).run();
        tasks.get(3).run();
        DaoManager.getInstance().getDaoSession().clear();
        assertNull(DaoManager.getInstance().getDaoSession().getImageDao().load(photo.getId()));
        assertFalse(old.exists());
        assertTrue(new File(scanned.getImages()).exists());
    }

    /** When the signed-URL request is refused (the session ended at the server), nothing is sent and the row waits. */
    @Test
    public void aRefusedPhotoUploadKeepsTheRowWaiting() throws Exception {
        Activity screen = QuestionSteps.open("问题件扫描");
        QuestionSteps.pickType(screen, "外包装破损");
        QuestionSteps.takePhoto(screen);
        AppDriver.scanBroadcast("JT2000000000121");
        ProblemScanCode scanned = row("JT2000000000121");

        HttpURLConnection logout = (HttpURLConnection) new URL("http://127.0.0.1:" + HostRunner.SERVER.port() + "/bc/logout").openConnection();
        logout.setRequestMethod("POST");
        logout.setRequestProperty("authToken", LoginManager.get().getToken());
        logout.setDoOutput(true);
        logout.getOutputStream().close();
        assertEquals(200, logout.getResponseCode());

        AtomicReference<String> error = new AtomicReference<>();
        Runnable task = ((QuestionModuleProtocolImpl) AppSystemService.getService("QUESTION_MODULE_SERVICE"))
                .getProblemUploadTask(Collections.singletonList(scanned.getId()), new OnUploadListener() {
                    @Override
                    public void onUploadSuccess(List<IScanData> list) {
                        error.set("success");
                    }

                    @Override
                    public void onUploadError(String msg) {
                        error.set("error");
                    }
                });
        task.run();
        assertEquals("error", error.get());
        assertFalse(row("JT2000000000121").getHasUpload());
        assertFalse(DaoManager.getInstance().getDaoSession().getImageDao().queryBuilder()
                .where(ImageDao.Properties.LocalPath.eq(scanned.getImages())).unique().getHasUpload());
        assertNull(stored("abnormal", "JT2000000000121"));
    }

    /** A code already in this batch is refused. */
    @Test
    public void aRepeatedCodeIsRefusedInTheSameBatchOnly() {
        Activity screen = QuestionSteps.open("问题件扫描");
        QuestionSteps.pickType(screen, "外包装破损");
        QuestionSteps.takePhoto(screen);
        AppDriver.scanBroadcast("JT2000000000131");
        QuestionSteps.takePhoto(screen);
        AppDriver.scanBroadcast("JT2000000000131");
        assertEquals("运单号JT2000000000131重复扫描", QuestionSteps.toast());
        assertEquals("已扫描1件", QuestionSteps.count(screen));
    }
}
