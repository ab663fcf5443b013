package com.obreno.salesman.ui.me.model;

import com.obreno.salesman.base.http.HttpResult;

/**
 * The app version the server announces (GET appUpgraded/detailByAppId): the answer itself (code,
 * msg and the version in data) and the version's fields: name, version code, download address,
 * update notes, package size and whether the update must be installed (updateInstall 1).
 */
public class AppVersion extends HttpResult<AppVersion> {
    private String appName;
    private String clientVersion;
    private String downloadUrl;
    private String updateLog;
    private String upgradePackageSize;
    private int updateInstall;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public String getUpgradePackageSize() {
        return upgradePackageSize;
    }

    public void setUpgradePackageSize(String upgradePackageSize) {
        this.upgradePackageSize = upgradePackageSize;
    }

    public void setUpdateInstall(int updateInstall) {
        this.updateInstall = updateInstall;
    }

    /**
     * 1 = the user may not skip this version.
     */
    public boolean isForceUpdate() {
        return updateInstall == 1;
    }
}
