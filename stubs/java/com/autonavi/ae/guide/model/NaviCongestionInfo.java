// Stand-in for the AMap navigation SDK's com.autonavi.ae.guide.model.NaviCongestionInfo (the SDK isn't served here).
package com.autonavi.ae.guide.model;

public class NaviCongestionInfo {
}
