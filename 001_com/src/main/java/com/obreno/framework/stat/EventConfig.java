/*
 * Holds one entry of the event.json config: an activity's simple class name and the event template
 * that ActivityWatch fills with times and saves. Gson fills the package-private Event fields by
 * name, so JSON keys must match the field names. toJSONObject turns an event into the object
 * stored under "event" in each log row.
 */
package com.obreno.framework.stat;

import org.json.JSONException;
import org.json.JSONObject;

/*
事件配置，activityName，与event属性，json配置
 */
public class EventConfig {
    public String activityName;
    /**
     * Shared instance: every visit to the activity mutates and logs this same object.
     */
    public Event event ;


    public static class Event {
        // 事件类型
        String event_type = "start";
        // 事件说明
        String event_desc;
        // 操作类型 click点击
        String operation_type = "click";
        // 模块ID
        int model_id;
        // 模块名称
        String model_name;
        // 页面名称
        String page_name;
        // 开始时间
        String start_time;
        // 结束时间
        String end_time;
        // 一级页面名称
        String first_page_name;
        // 二级页面名称
        String second_page_name;
        // 三级页面名称
        String third_page_name;

        public Event() {
        }

        /**
         * modelId goes through Integer.parseInt, so a non-numeric or null string throws
         * NumberFormatException; page_name and both times stay unset.
         */
        public Event(String event_desc, String modelId, String model_name, String first_page_name, String second_page_name, String third_page_name) {
            this.event_desc = event_desc;
            this.model_id=Integer.parseInt(modelId);
            this.model_name = model_name;
            this.first_page_name = first_page_name;
            this.second_page_name = second_page_name;
            this.third_page_name = third_page_name;
        }

        public void setEvent_type(String event_type) {
            this.event_type = event_type;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        /**
         * Null values other than the three page names are dropped, since org.json's put removes a
         * key given null; start_time, for example, is absent until set.
         */
        public JSONObject toJSONObject() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("event_type", event_type);
                jsonObject.put("event_desc", event_desc);
                jsonObject.put("operation_type", operation_type);
                jsonObject.put("model_id", model_id);
                jsonObject.put("model_name", model_name);
                jsonObject.put("page_name", page_name);
                jsonObject.put("start_time", start_time);
                jsonObject.put("end_time", end_time);
                jsonObject.put("first_page_name", wrapperString(first_page_name));
                jsonObject.put("second_page_name", wrapperString(second_page_name));
                jsonObject.put("third_page_name", wrapperString(third_page_name));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }
    }

    /**
     * Maps null to an empty string so the three page-name keys are always present in the output.
     */
    public static String wrapperString(String str) {
        return str == null ? "" : str;
    }
}
