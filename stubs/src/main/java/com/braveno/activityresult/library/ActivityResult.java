package com.braveno.activityresult.library;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

/**
 * Stand-in for the activity-result helper library: starts a screen for a result and hands the
 * result to a callback, through a headless fragment added to the calling activity.
 */
public class ActivityResult {
    static final String TAG = "activity_result_fragment";
    static final int REQUEST_CODE = 0x3f1;
    private final Activity activity;
    private Class<?> className;
    private Bundle params;

    /** Receives the started screen's result code and data. */
    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    private ActivityResult(Activity activity) {
        this.activity = activity;
    }

    public static ActivityResult of(Activity activity) {
        return new ActivityResult(activity);
    }

    public ActivityResult className(Class<?> className) {
        this.className = className;
        return this;
    }

    public ActivityResult params(Bundle params) {
        this.params = params;
        return this;
    }

    /** Adds one extra for the started screen. */
    public ActivityResult params(String key, Serializable value) {
        if (params == null) {
            params = new Bundle();
        }
        params.putSerializable(key, value);
        return this;
    }

    public void forResult(Callback callback) {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(activity, className);
        if (params != null) {
            intent.putExtras(params);
        }
        FragmentManager manager = activity.getFragmentManager();
        ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        fragment.callback = callback;
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /** The headless fragment that receives the result. */
    public static class ResultFragment extends Fragment {
        Callback callback;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_CODE && callback != null) {
                Callback current = callback;
                callback = null;
                current.onActivityResult(resultCode, data);
            }
        }
    }
}
