// Stand-in for the AMap navigation SDK's com.amap.api.navi.model.AMapServiceAreaInfo (the SDK isn't served here).
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
}
