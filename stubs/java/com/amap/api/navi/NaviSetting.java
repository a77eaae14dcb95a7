// Stand-in for the AMap navigation SDK's com.amap.api.navi.NaviSetting (the SDK isn't served here).
package com.amap.api.navi;

public class NaviSetting {

    // No offline voice package can be installed without the SDK.
    public static boolean isUseOfflineVoice() {
        return false;
    }
}
