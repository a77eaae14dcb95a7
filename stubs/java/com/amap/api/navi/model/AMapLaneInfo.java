// Stand-in for the AMap navigation SDK's com.amap.api.navi.model.AMapLaneInfo (the SDK isn't served here).
package com.amap.api.navi.model;

public class AMapLaneInfo {
}
