/*
 * Lets the same code run with or without a host context from a_2.getHostContext(). getHostContext
 * falls back to BaseApplication.get() when that context is null, and isPlugin and installProviders
 * make the same null check. The chosen context's class loader is used to start the camera activity
 * by class name and, in BuildConfig, to read build constants by reflection. support() installs an
 * inflater factory on an AppCompatActivity. A LayoutInflater accepts only one factory, so it must
 * run before AppCompat installs its own, and it affects only views inflated afterwards.
 */
package com.obreno.salesman.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;

import com.qihoo360.replugin.a_2;
import com.qihoo360.replugin.loader.c.a;
import com.obreno.salesman.base.utils.reflect.Reflect;

import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

public class RePluginSupport {

    public static final String PLUGIN_NAME = "com.obreno.salesman.plugin";

    public static Context getHostContext() {
        // A null from a_2 selects the application object instead, so callers get the host context
        // when there is one and this app's own context otherwise.
        Context hostContext = a_2.getHostContext();
        if (hostContext != null) {
            return hostContext;
        }
        return BaseApplication.get();
    }

    public static void installProviders() {
        // Without a host context nothing is done, matching isPlugin() returning false.
        if (a_2.getHostContext() == null) {
            return;
        }
        int i = 0;
        List<String> providerAuthorities = Arrays.asList("com.obreno.salesman.plugin.basicdata.init",
                "com.obreno.salesman.plugin.record.init", "com.obreno.salesman.plugin.question.init",
                "com.obreno.salesman.plugin.opquery.init", "com.obreno.salesman.plugin.message.init");
        while (i < providerAuthorities.size()) {
            String providerAuthority = providerAuthorities.get(i);
            a.a(BaseApplication.get(), Uri.parse("content://" + providerAuthority), null, null, null, null);
            i++;
        }
    }

    public static void startOCRActivityForResult(Activity activity, String outputFilePath, int requestCode) {
        try {
            // The activity class is looked up by name through the host context's class loader. If
            // it can't be found, the exception is only printed, nothing starts and no result comes
            // back for requestCode.
            Intent intent = new Intent(activity, RePluginSupport.getHostContext().getClassLoader()
                    .loadClass("com.baidu.ocr.ui.camera.CameraActivity"));
            intent.putExtra("contentType", "IDCardFront");
            intent.putExtra("outputFilePath", outputFilePath);
            activity.startActivityForResult(intent, requestCode);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static boolean isPlugin() {
        return a_2.getHostContext() != null;
    }

    public static void support(final AppCompatActivity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Each tag goes first to createView and, when that returns null, to the AppCompat
        // delegate, so AppCompat widget substitution still applies to every tag other than
        // ImageView.
        LayoutInflaterCompat.setFactory2(activity.getLayoutInflater(),
                new LayoutInflater.Factory2() {
                    @Override
                    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                        View view = RePluginSupport.createView(name, context, attrs);
                        if (view != null) return view;
                        return activity.getDelegate().createView(parent, name, context, attrs);
                    }

                    @Override
                    public View onCreateView(String name, Context context, AttributeSet attrs) {
                        View view = RePluginSupport.createView(name, context, attrs);
                        if (view != null) return view;
                        return activity.getDelegate().createView(null, name, context, attrs);
                    }
                });
    }

    // Inflates ImageView as AppCompatImageView so that the src drawable resolves through AppCompatResources
    private static View createView(String name, Context context, AttributeSet attrs) {
        // Only the bare tag ImageView matches; a fully qualified tag or an ImageView subclass goes
        // on to the delegate.
        if ("ImageView".equals(name)) {
            AppCompatImageView imageView = new AppCompatImageView(context, attrs);
            // A src that is missing or not a resource reference reads as 0, so setImageDrawable is
            // skipped.
            int src = attrs.getAttributeResourceValue(android.R.attr.src, 0);
            if (src != 0) {
                imageView.setImageDrawable(AppCompatResources.getDrawable(context, src));
            }
            return imageView;
        }
        return null;
    }

    /**
     * Values come from whichever com.obreno.salesman.BuildConfig the class loader finds, not from
     * a compile-time reference.
     */
    public static final class BuildConfig {
        private static Reflect reflect;

        static {
            // Any exception on the host context route falls back to this class's own loader. If
            // that also fails, reflect stays null and only the stack trace is printed.
            try {
                reflect = Reflect.on(RePluginSupport.getHostContext().getClassLoader().loadClass("com.obreno.salesman.BuildConfig"));
            } catch (Exception e) {
                try {
                    reflect = Reflect.on(BuildConfig.class.getClassLoader().loadClass("com.obreno.salesman.BuildConfig"));
                } catch (ClassNotFoundException classNotFoundException) {
                    classNotFoundException.printStackTrace();
                }
            }
        }

        public static boolean isPro() {
            String flavor = flavor();
            // These are plain substring tests: a flavor containing both pro_ and test_ makes isPro
            // and isTest both true, and a null flavor makes both false.
            return flavor != null && flavor.contains("pro_");
        }

        public static boolean isTest() {
            String flavor = flavor();
            return flavor != null && flavor.contains("test_");
        }

        public static boolean debug() {
            return "debug".equals(reflect.get("BUILD_TYPE"));
        }

        public static String applicationId() {
            return reflect.get("APPLICATION_ID");
        }

        public static boolean township() {
            // If the lookup throws for any reason, township is reported as true.
            try {
                return reflect.get("township");
            } catch (Exception e) {
                return true;
            }
        }

        public static String flavor() {
            return reflect.get("FLAVOR");
        }

        public static String buildType() {
            return reflect.get("BUILD_TYPE");
        }

        public static int versionCode() {
            return reflect.get("VERSION_CODE");
        }

        public static String versionName() {
            return reflect.get("VERSION_NAME");
        }

        public static String appUpdateId() {
            return reflect.get("APP_UPDATE_ID");
        }

        public static String baseUrl() {
            return reflect.get("BASE_URL");
        }

        public static String rootUrl() {
            String url = reflect.get("BASE_URL");
            // A BASE_URL that URLUtil rejects is taken as Base64 text, decoded with the default
            // charset and then URL-decoded.
            if (!URLUtil.isValidUrl(url)) {
                url = URLDecoder.decode(new String(Base64.decode(url, Base64.DEFAULT), Charset.defaultCharset()));
            }
            // The path is replaced with outer while scheme, host, query and fragment are kept.
            // Uri.Builder adds the leading slash, so a base whose path is api/v1 ends in /outer.
            return Uri.parse(url).buildUpon().path("outer").build().toString();
        }

        public static boolean isInfield() {
            return reflect.get("INFIELD");
        }

        public static String jpushTag() {
            return reflect.get("JPUSH_TAG");
        }
    }

}
