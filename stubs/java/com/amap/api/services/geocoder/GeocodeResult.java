// Stand-in for the AMap search SDK's com.amap.api.services.geocoder.GeocodeResult (the SDK isn't served here).
// Forward geocoding is not offered, so nothing creates one; it only types the listener method.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
