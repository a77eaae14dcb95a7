// Stand-in for the AMap navigation SDK's com.autonavi.tbt.TrafficFacilityInfo (the SDK isn't served here).
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
