package com.obreno.salesman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Not a test (the name matches none of surefire's includes): starts the program as Android does
 * (providers, Application, launcher screen: the update check, then the login) against the stand-in
 * server and writes a PNG of the login screen.
 *   mvn -q test -Dtest=AppLauncher [-Dscreenshot=target/login.png]
 *       [-Dlogin=10001 -Dpassword=123456 [-Dhome=target/home.png] [-Dmodule=到件扫描 -Dmodule.png=target/module.png]]
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // the start screen checks for plugin updates at the stand-in server, then opens the login
        Activity activity = AppDriver.launch();
        settle();
        shot(activity, System.getProperty("screenshot", "target/screenshot.png"));
        String login = System.getProperty("login", "");
        if (login.isEmpty()) {
            return;
        }
        Activity home = AppDriver.login(activity, login, System.getProperty("password", ""));
        shot(home, System.getProperty("home", "target/home.png"));
        String module = System.getProperty("module", "");
        if (!module.isEmpty()) {
            shot(AppDriver.openModule(home, module), System.getProperty("module.png", "target/module.png"));
        }
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static void shot(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(path).getAbsoluteFile();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Screen " + activity.getClass().getName() + " " + root.getWidth() + "x" + root.getHeight() + " -> " + out);
    }
}
