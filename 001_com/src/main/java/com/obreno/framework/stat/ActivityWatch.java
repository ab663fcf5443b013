/*
 * Records how long configured activities stay visible and hands each visit to StatUtils as a log
 * event. watch registers this singleton for lifecycle callbacks once, initializes StatUtils and
 * loads the event configs from the event.json asset. onActivityStarted stores a start timestamp
 * per activity class. onActivityStopped picks a config, either one armed by Stat.startTrack or one
 * matched by the activity's simple name, and createEvent stamps the end time, fills a missing
 * start time from the stored timestamp and saves the event. Configs are shared objects, so their
 * event fields are overwritten on every visit.
 */
package com.obreno.framework.stat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.BufferedSource;
import okio.Okio;

public class ActivityWatch implements Application.ActivityLifecycleCallbacks {
    /**
     * Eagerly created singleton; Stat and the stop-track path reach it through get().
     */
    private static ActivityWatch watch = new ActivityWatch();
    private boolean isRegister ;
    private String name;
    /**
     * Start timestamps keyed by the activity's canonical class name; createEvent removes an entry
     * when it uses it, and a later start of the same class overwrites it.
     */
    private Map<String, String> map = new HashMap<>();

    public static ActivityWatch get() {
        return watch;
    }


    public void watch(Context context, String name, Bundle bundle) {
        // Later calls are ignored along with their name and bundle, so only the first call's
        // values reach StatUtils.
        if(isRegister) return;
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(this);
        this.isRegister =true;
        this.name = name;
        // StatUtils is initialized here, before configs are loaded and before any event can be
        // saved.
        StatUtils.get().init(application,name,bundle);
        readConfig(context);
    }
    public String getName() {
        return name;
    }
    private List<EventConfig> eventConfigs;
    private void readConfig(Context context) {
        try {
            // A missing asset or a read failure becomes a RuntimeException that propagates out of
            // watch.
            InputStream inputStream = context.getAssets().open("event.json");
            BufferedSource bufferedSource = Okio.buffer(Okio.source(inputStream));
            String json = bufferedSource.readUtf8();

            Type type = new TypeToken<List<EventConfig>>() {
            }.getType();
            Gson gson = new Gson();

            // Configs keep the order Gson returns, so the lookups below match them in file order.
            List<EventConfig> data = gson.fromJson(json, type);
            eventConfigs = data;
            inputStream.close();
            bufferedSource.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        map.put(activity.getClass().getCanonicalName(),
                DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString());
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A config armed by Stat.startTrack takes priority and is consumed here; it is cleared
        // even when the name check below rejects it.
        EventConfig config = Stat.eventConfig;
        if(config!=null) {
            Stat.eventConfig = null;
            //不为空，则是在业务中开启的，直接走业务结束的流程
        }else {
            config = findEventConfig(activity.getClass().getSimpleName());
            if (config != null) {
                // saveLog reads the event later on a pool thread, so the last visit's start time
                // is cleared here, before this visit's time is taken from the map.
                config.event.setStart_time(null);
            }
        }
        if (config == null) {
            return;
        }
        // In the armed case, an event is only produced when the activity that stops is the one the
        // config names.
        if (!(config.activityName.equals(activity.getClass().getSimpleName()))) {
            return;
        }
        createEvent(activity, config);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * The activity is read only when the event has no start time; Stat.stopTrack passes null and
     * relies on startTrack having set one.
     */
    protected void createEvent(@Nullable Activity activity, EventConfig config) {
        EventConfig.Event event = config.event;
        event.setEnd_time(DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString());
        if (TextUtils.isEmpty(event.start_time)) {
            String key = activity.getClass().getCanonicalName();
            // Removing the entry means a second stop without a new start leaves start_time null.
            String value = map.remove(key);
            event.setStart_time(value);
        }
        // The type is set back to "start" on every save, whatever it was before.
        event.setEvent_type("start");
        StatUtils.get().saveLog(event);
    }


    /**
     * Linear scan returning the first config whose activityName equals the simple class name, or
     * null when no configs are loaded.
     */
    private EventConfig findEventConfig(String activityName) {
        if (eventConfigs == null || eventConfigs.isEmpty()) return null;
        int size = eventConfigs.size();
        for (int i = 0; i < size; i++) {
            EventConfig eventConfig = eventConfigs.get(i);
            if (activityName != null && activityName.equals(eventConfig.activityName)) {
                return eventConfig;
            }
        }
        return null;
    }

    /**
     * Same scan keyed on event.model_id; configs without an event are skipped.
     */
    public EventConfig findEventConfig(int modelId) {
        if (eventConfigs == null || eventConfigs.isEmpty()) return null;
        int size = eventConfigs.size();
        for (int i = 0; i < size; i++) {
            EventConfig eventConfig = eventConfigs.get(i);
            if (eventConfig.event != null && eventConfig.event.model_id == modelId) {
                return eventConfig;
            }
        }
        return null;
    }
}
