// Stand-in for the AMap search SDK's com.amap.api.services.geocoder.RegeocodeQuery (the SDK isn't served here).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;

    /**
     * radius (metres) and latLonType are accepted as the SDK takes them; the stand-in answers with
     * the nearest listed place whatever the radius.
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
