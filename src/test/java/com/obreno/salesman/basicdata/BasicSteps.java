package com.obreno.salesman.basicdata;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginBean;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.basicdata.model.gen.DaoSession;
import com.obreno.salesman.basicdata.util.DaoManager;
import com.obreno.salesman.ui.login.view.activity.LoginActivity;
import com.obreno.salesman.ui.main.view.Activity.InfieldMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Steps of the basic-data jobs as a user meets them: log in to the home screen, wait, read lists. */
final class BasicSteps {
    private BasicSteps() {
    }

    /**
     * The basic-data database is held in static fields, as in a process; a test is a new process,
     * so they are let go (the old test's database file is another one).
     */
    static void newProcess() throws Exception {
        DaoManager.getInstance().closeDataBase();
        for (String name : new String[]{"mDaoMaster", "mDaoSession", "mHelper"}) {
            Field field = DaoManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    static DaoSession db() {
        return DaoManager.getInstance().getDaoSession();
    }

    /** Logs in as the seeded user and returns the home screen's controller, once the home screen's check has ended. */
    static ActivityController<InfieldMainActivity> home(String staffNo) {
        Activity login = AppDriver.launch();
        AppDriver.type(login, R.id.et_account, staffNo);
        AppDriver.type(login, R.id.et_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        AppDriver.settle();
        Intent next = shadowOf(login).getNextStartedActivity();
        ActivityController<InfieldMainActivity> home = Robolectric.buildActivity(InfieldMainActivity.class, next).setup();
        AppDriver.awaitBasicData();
        AppDriver.settle();
        return home;
    }

    /** Idles the main looper until the condition holds (the io threads answer), at most about 20 s. */
    static boolean await(BooleanSupplier condition) {
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) {
            AppDriver.settle();
        }
        return condition.getAsBoolean();
    }

    /** Lays the list out as a tall screen would, so that every row is a child view. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 100000);
        return list;
    }

    /** The session's token as the server no longer takes it (expired). */
    static void expireToken() throws Exception {
        Field login = LoginManager.class.getDeclaredField("login");
        login.setAccessible(true);
        Object impl = login.get(LoginManager.get());
        Field userData = impl.getClass().getDeclaredField("userData");
        userData.setAccessible(true);
        Field token = LoginBean.class.getDeclaredField("token");
        token.setAccessible(true);
        token.set(userData.get(impl), "expired");
    }

    /** The PDA scanner's broadcast of one code. */
    static void scan(String code) {
        Intent intent = new Intent("com.android.server.scannerservice.broadcast");
        intent.putExtra("scannerdata", code);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        AppDriver.settle();
    }
}
