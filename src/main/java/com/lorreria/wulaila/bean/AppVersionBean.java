/*
 * Gson target for the version-check reply. It holds the base reply fields plus data with the new
 * version's name, description, download address and the mustUpdate flag.
 */
package com.lorreria.wulaila.bean;

/**
 * 版本检查(appVersionUpdate)返回的数据, 成功码为2000
 */
public class AppVersionBean extends BaseCallbackData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * mustUpdate为1时强制升级
     */
    public static class DataBean {
        public String versionName;
        public String versionDesc;
        public String downloadUrl;
        /**
         * Defaults to 0 when the reply omits it, which is not the forcing value 1.
         */
        public int mustUpdate;

        public String getVersionName() {
            return versionName;
        }

        public String getVersionDesc() {
            return versionDesc;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public int getMustUpdate() {
            return mustUpdate;
        }
    }
}
