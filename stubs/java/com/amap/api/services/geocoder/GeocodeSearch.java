// Stand-in for the AMap search SDK's com.amap.api.services.geocoder.GeocodeSearch (the SDK isn't served here):
// reverse geocoding answers with the nearest place of places.json instead of AMap's web service.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import stub.amap.Places;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Finds the listed place nearest the query's point on a background thread; answers on the main thread. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            LatLonPoint point = query.getPoint();
            double cosLat = Math.cos(Math.toRadians(point.getLatitude()));
            Places.Place nearest = null;
            double best = Double.MAX_VALUE;
            for (Places.Place place : Places.get()) {
                double dLat = place.lat - point.getLatitude();
                double dLon = (place.lon - point.getLongitude()) * cosLat;
                double distance = dLat * dLat + dLon * dLon;
                if (distance < best) {
                    best = distance;
                    nearest = place;
                }
            }
            RegeocodeAddress address = new RegeocodeAddress(nearest.city + nearest.address + nearest.name, nearest.city);
            RegeocodeResult result = new RegeocodeResult(address);
            main.post(() -> listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS));
        }).start();
    }
}
