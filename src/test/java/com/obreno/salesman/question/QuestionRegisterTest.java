package com.obreno.salesman.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.widget.RemarkEditView;
import com.obreno.salesman.protocol.entity.IScanData;
import com.obreno.salesman.questionregister.greendao.bean.ProblemScanCode;
import com.obreno.salesman.questionregister.view.Activity.QuestionRegisterActivity;
import com.obreno.salesman.questionregister.view.Activity.SeleteQuestionTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** Problem registration for one waybill (deliver) or one order (received), with the server's prefill. */
@RunWith(HostRunner.class)
public class QuestionRegisterTest {

    static List<IScanData> one(String no) {
        ProblemScanCode code = new ProblemScanCode();
        code.setWaybillId(no);
        return Collections.<IScanData>singletonList(code);
    }

    static String stored(String kind, String key, String no) {
        for (String row : HostRunner.SERVER.stored(kind)) {
            if (row.contains("\"" + key + "\":\"" + no + "\"")) {
                return row;
            }
        }
        return null;
    }

    static String typeShown(Activity screen) {
        return ((InputEditView) screen.findViewById(R.id.iev_question_type)).getContent().toString();
    }

    static String remarkShown(Activity screen) {
        return ((RemarkEditView) screen.findViewById(R.id.remark_view)).getRemark();
    }

    /** Types the remark, taps 提交 and waits out the success delay. */
    static void submit(Activity screen, String remark) {
        ((EditText) QuestionSteps.find(screen.findViewById(R.id.remark_view), EditText.class)).setText(remark);
        screen.findViewById(R.id.btn_confirm).performClick();
        AppDriver.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    }

    @Test
    public void deliverRegistrationSendsTheWaybillAndPrefillsFromTheServer() {
        Activity home = AppDriver.login(AppDriver.launch(), "10001", "123456");
        QuestionRegisterActivity.startDeliver(home, true, null, one("JT2000000000301"));
        Activity screen = AppDriver.follow(home);
        assertEquals("", typeShown(screen));
        // without a type the submit button stays disabled
        assertFalse(screen.findViewById(R.id.btn_confirm).isEnabled());

        QuestionSteps.pickType(screen, "收件人电话无人接听");
        submit(screen, "电话三次未接通");
        assertTrue(screen.isFinishing());
        String sent = stored("abnormal", "waybillNo", "JT2000000000301");
        assertTrue(sent, sent.contains("\"probleTypeSubjectCode\":\"D0101\"") && sent.contains("电话三次未接通"));

        // opened again for the same waybill, the form shows what the server holds
        QuestionRegisterActivity.startDeliver(home, true, null, one("JT2000000000301"));
        Activity again = AppDriver.follow(home);
        assertEquals("收件人电话无人接听", typeShown(again));
        assertEquals("电话三次未接通", remarkShown(again));
    }

    @Test
    public void receivedRegistrationSendsTheOrderAndPrefillsFromTheServer() {
        Activity home = AppDriver.login(AppDriver.launch(), "10001", "123456");
        QuestionRegisterActivity.startReceived(home, true, null, one("202400000000000302"));
        Activity screen = AppDriver.follow(home);
        QuestionSteps.pickType(screen, "客户拒寄");
        submit(screen, "客户改期");
        assertTrue(screen.isFinishing());
        String sent = stored("orderAbnormal", "orderId", "202400000000000302");
        assertTrue(sent, sent.contains("\"exceptionRegTypeCode\":\"Q0101\"") && sent.contains("客户改期"));

        QuestionRegisterActivity.startReceived(home, true, null, one("202400000000000302"));
        Activity again = AppDriver.follow(home);
        assertEquals("客户拒寄", typeShown(again));
        assertEquals("客户改期", remarkShown(again));
    }

    @Test
    public void submitAfterTurningThePhoneOpensTheTypePicker() {
        Activity home = AppDriver.login(AppDriver.launch(), "10001", "123456");
        QuestionRegisterActivity.startDeliver(home, false, null, one("JT2000000000303"));
        ActivityController<? extends Activity> register = AppDriver.startNext(home);
        QuestionSteps.pickType(register.get(), "收件人电话无人接听");
        // turned to landscape, the screen is built anew and shown: the type's name comes back, the picked type does not
        RuntimeEnvironment.setQualifiers("+land");
        register.configurationChange().visible();
        AppDriver.settle();
        Activity screen = register.get();
        assertEquals("收件人电话无人接听", typeShown(screen));
        assertTrue(screen.findViewById(R.id.btn_confirm).isEnabled());
        screen.findViewById(R.id.btn_confirm).performClick();
        AppDriver.settle();
        assertEquals(SeleteQuestionTypeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
