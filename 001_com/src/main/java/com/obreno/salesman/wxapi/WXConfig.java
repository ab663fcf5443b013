package com.obreno.salesman.wxapi;

/**
 * 微信功能配置类
 */
public class WXConfig {

    /** 微信开放平台 APP_ID */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
