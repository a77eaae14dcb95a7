// Stand-in for the AMap navigation SDK's com.amap.api.navi.model.NaviInfo (the SDK isn't served here).
package com.amap.api.navi.model;

public class NaviInfo {
}
