/*
 * Public entry point: start sets up Baidu stats and activity watching, and the two startTrack/stop
 * pairs time business events outside the activity lifecycle, one through a configured model id and
 * one through a caller-built event.
 */
package com.obreno.framework.stat;

import android.content.Context;
import android.os.Bundle;

public class Stat {
    public static void start(Context context,String appName,Bundle extras){
        // The bundle is changed in place and must be non-null; uuid copies user_token, null if
        // absent.
        extras.putString("dept_name", "IT组");
        extras.putString("uuid", extras.getString("user_token"));

        BaiduStat.start(context.getApplicationContext());//百度统计
        ActivityWatch.get().watch(context,appName,extras);//事件统计

    }

     /**
      * Armed config shared with ActivityWatch, which consumes it when the named activity stops;
      * stopTrack logs it but leaves it set.
      */
     static EventConfig eventConfig;
    public static void startTrack(int modelId){
        eventConfig = ActivityWatch.get().findEventConfig(modelId);
        if(eventConfig!=null){
            eventConfig.event.setStart_time(StatUtils.createDate());
        }
    }
    private static EventConfig.Event trackEvent;
    /**
     * Only one custom event is tracked at a time; a second call replaces the first without logging
     * it.
     */
    public static void startTrack(EventConfig.Event event){
        trackEvent = event;
        trackEvent.setStart_time(StatUtils.createDate());
    }
    public static void stopTrack(){
        if(eventConfig !=null) {
            // startTrack already set the start time, so createEvent does not read the null
            // activity.
            ActivityWatch.get().createEvent(null, eventConfig);
        }
    }
    public static void stopTrackEvent(){
        if(trackEvent!=null){
            trackEvent.setEnd_time(StatUtils.createDate());
            StatUtils.get().saveLog(trackEvent);
            trackEvent = null;
        }
    }

}
