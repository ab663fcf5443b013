package com.obreno.salesman.host.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 推送服务类
 */
public class JHostPushService extends JCommonService {
}
