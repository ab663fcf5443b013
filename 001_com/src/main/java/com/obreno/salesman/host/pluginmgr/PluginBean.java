/*
 * Gson target for the remote plugin configuration JSON; field names must match the JSON keys.
 * PluginUpdateManager reads it to filter by staff number and version, then to update each listed
 * plugin.
 */
package com.obreno.salesman.host.pluginmgr;

import java.util.List;

public class PluginBean {

    public int minFixVersion;
    public String desc;
    public boolean isForce;
    public boolean isForceStart; // 强制更新插件后重启APP

    public List<PluginsBean> plugins;
    public List<String> staffNos;
    public List<String> networkCodes;

    public static class PluginsBean {

        public int version;
        public String name;
        public String url;
        public boolean restart;
    }
}
