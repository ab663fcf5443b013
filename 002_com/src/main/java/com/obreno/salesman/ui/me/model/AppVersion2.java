/*
 * Holds one version record from the update-check response; getUpdateType reduces upgradeType to a
 * plain 0/1 force flag.
 */
package com.obreno.salesman.ui.me.model;

public class AppVersion2  {

    public String appName;
    public String fileName;
    public String fileSize;
    public String fileUrl;
    public String remark;
    public int upgradeType;//升级类型 0-不强制 1-强制 2-升级策略
    public int versionCode;
    public String packageName;
    public String signature;
    public StrategyUpgradeVO strategyUpgradeVO;
    public String versionName;

    /**
     * Type 2 defers to strategyUpgradeVO.upgradeSettings, so type 2 with setting 1 gives 1 and
     * type 2 with setting 0 gives 0; types 0 and 1 pass through unchanged.
     */
    public int getUpdateType() {
        int result;
        if (upgradeType == 2) {//升级策略
            if (strategyUpgradeVO.upgradeSettings == 1) {//强更
                result = 1;
            } else {//不强更
                result = 0;
            }
        } else {
            result = upgradeType;
        }
        return result;
    }

    public class StrategyUpgradeVO {

        public int upgradeSettings;//升级设置 0-不强更 1-强更

    }
}
