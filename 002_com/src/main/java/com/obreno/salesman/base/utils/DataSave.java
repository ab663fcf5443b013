/*
 * Stores settings as strings in SharedPreferences, either in the application's store or in a named
 * private file, and reads them back with per-setting defaults. Every setter goes through
 * putString, which writes with commit and removes the key when given null. Getters read through
 * getString and then map a missing or empty value to a default, parse booleans from their text or
 * parse an int; getUnUploadTimeOut is the exception and reads nothing. Booleans are stored as
 * text, so every key this class writes holds a string.
 */
package com.obreno.salesman.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obreno.salesman.base.BaseApplication;

public class DataSave {
    protected SharedPreferences preferences;
    protected Context context;
    protected Gson gson = new Gson();

    public DataSave(Context context) {
        // The application context must be a BaseApplication, or the cast throws
        // ClassCastException.
        preferences = ((BaseApplication) context.getApplicationContext())
                .getPreferences();
        this.context = context;
    }

    public DataSave(Context context, String preferencesName) {
        preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        this.context = context;
    }

    protected void putString(String key, String value) {
        if (value == null) {
            // commit writes synchronously on the calling thread before returning.
            preferences.edit().remove(key).commit();
        } else {
            preferences.edit().putString(key, value).commit();
        }
    }

    protected String getString(String key) {
        return getString(key, null);
    }

    protected String getString(String key, String defaultValue) {
        // The value is read with a null default and then substituted. defaultValue therefore
        // appears only when the key is absent: a stored empty string is returned as it is.
        String string = preferences.getString(key, null);
        return (string != null) ? string : defaultValue;

    }

    public void setUserType(boolean b) {
        putString("user_type", String.valueOf(b));
    }

    public boolean getUserType() {
        // Boolean.parseBoolean ignores case, so TRUE reads as true and any other text as false.
        String string = getString("user_type", "false");
        return string != null ? Boolean.parseBoolean(string) : false;
    }

    //自动上传时间间隔
    public void setAutoUpLoadTime(String time) {
        putString("upload_time", time);
    }
    public String getAutoUpLoadTime() {
        String string = getString("upload_time");
        // Both a missing and an empty value fall back to 3.
        if (string == null || "".equals(string)) {
            string = "3";
        }
        return string;
    }

    //上传超时时间
    public void setUnUploadTimeOut(String time) {
        putString("un_upload_time_out", time);
    }
    public String getUnUploadTimeOut() {
        // Returns 20 whatever setUnUploadTimeOut stored.
        return "20";
    }

    public void setPackLimit(String packlimit) {
        putString("pack_limit_num", packlimit);
    }
    public String getPackLimit() {
        // Only a missing key yields 300. An empty stored string comes back empty, unlike
        // getDecimal, which maps empty to 2.
        String string = getString("pack_limit_num", "300");
        return string;
    }

    public void setDeviceCode(String deviceCode){
        putString("_devicecode",deviceCode);
    }

    public String getDeviceCode(){
        String string = getString("_devicecode");
        return string;
    }

    public void setSiteCode(String siteCode){
        putString("_sitecode",siteCode);
    }

    public String getSiteCode() {
        String string = getString("_sitecode");
        return string;
    }

    //小数点长度设置
    public void setDecimal(String decimal){
        putString("_decimal",decimal);
    }

    public String getDecimal() {
        String string = getString("_decimal");
        if(string == null || "".equals(string)){
            string = "2";
        }
        return string;
    }

    //重量设置
    public void setOverWeight(String overweight){
        putString("overweight",overweight);
    }

    public String getOverWeight() {
        String string = getString("overweight");
        if(string == null || "".equals(string)){
            string = "30";
        }
        return string;
    }

    //蓝牙开关
    public void setBlueToothState(boolean state){
        putString("bluetoothstate",state+"");
    }

    public boolean getBlueToothState() {
        // Only the exact lowercase text true counts, so TRUE reads as false here, unlike
        // getUserType.
        String string = getString("bluetoothstate");
        if(string == null || "".equals(string)){
            return false;
        }
        if("true".equals(string)){
            return true;
        }else if("false".equals(string)){
            return false;
        }
        return false;
    }

    //标示当前自定义导航栏选择的tab
    public void setTab(String tab) {
        putString("selector_tabs",tab);
    }

    /**
     * Never returns null: a missing or empty value yields an empty string.
     */
    public String getTab() {
        String string = getString("selector_tabs");
        if(string == null || "".equals(string)){
            return "";
        }
        return string;
    }

    //保存常用模块下选择的tab
    public void setCommonTabs(String commontabs) {
        putString("common_tabs",commontabs);
    }

    public String getCommonTabs() {
        String string = getString("common_tabs");
        if(string == null || "".equals(string)){
            return "";
        }
        return string;
    }


    //我的功能模块下选择的设置功能
    public void setSettingType(String settingstype) {
        putString("settings_type",settingstype);
    }

    public String getSettingsType() {
        String string = getString("settings_type");
        if(string == null || "".equals(string)){
            return "";
        }
        return string;
    }

    //保存问题列表
    public void setQuestion(String questionList) {
        putString("question",questionList);
    }
    public String getQuestion() {
        String string = getString("question");
        if(string == null || "".equals(string)){
            return "";
        }
        return string;
    }

    //保存LoginDte
    public void setLoginDte(String loginDate) {
        putString("login_date",loginDate);
    }
    public String getLoginDte() {
        String string = getString("login_date");
        if(string == null || "".equals(string)){
            return "";
        }
        return string;
    }

    //保存isTrining状态
    public void setisTrining(boolean isTrining){
        putString("is_trining", String.valueOf(isTrining));
    }
    public boolean getisTrininge(){
        String string = getString("is_trining");
        if(string == null || "".equals(string)){
            return false;
        }else if("true".equals(string)){
            return true;
        }else {
            return false;
        }
    }

    //保存passwordstuta状态
    public void setPassWordStuta(boolean passwordstuta){
        putString("passwordstuta", String.valueOf(passwordstuta));
    }
    public boolean getPassWordStuta(){
        String string = getString("passwordstuta");
        if(string == null || "".equals(string)){
            return false;
        }else if("true".equals(string)){
            return true;
        }else {
            return false;
        }
    }

    //保存resetpwdtoken
    public void setResetPwdToken(String resetpwdtoken){
        // A null token removes the key, so it is read back as an empty string.
        putString("resetpwdtoken", resetpwdtoken);
    }
    public String getResetPwdToken(){
        String string = getString("resetpwdtoken");
        if(string == null || "".equals(string)){
            return "";
        }
        return string;
    }

    //保存包裹上传时间间隔
    public void setPackUploadTimeInterval(String timeInterval) {
        putString("packUploadTimeInterval",timeInterval);
    }

    public int getPackUploadTimeInterval() {
        String string = getString("packUploadTimeInterval");
        // TextUtils.isEmpty covers both null and empty, which yield 5. A stored 10 gives 10, while
        // non-numeric text such as abc makes Integer.parseInt throw NumberFormatException.
        return TextUtils.isEmpty(string)?5:Integer.parseInt(string);
    }


}
