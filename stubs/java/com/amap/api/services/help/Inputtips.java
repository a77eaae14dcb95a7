// Stand-in for the AMap search SDK's com.amap.api.services.help.Inputtips (the SDK isn't served here):
// the tips come from the place list places.json instead of AMap's web service.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stub.amap.Places;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /**
     * Searches on a background thread for places of the query's city whose name or address holds
     * the keyword (case-insensitive), and answers on the main thread.
     */
    public void requestInputtipsAsyn() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String keyword = query.getKeyword().toLowerCase(Locale.ROOT);
            String city = query.getCity();
            List<Tip> tips = new ArrayList<>();
            for (Places.Place place : Places.get()) {
                boolean inCity = city == null || city.isEmpty() || place.city.contains(city) || city.contains(place.city);
                boolean matches = place.name.toLowerCase(Locale.ROOT).contains(keyword)
                        || place.address.toLowerCase(Locale.ROOT).contains(keyword);
                if (inCity && matches) {
                    tips.add(new Tip(place.id, place.name, new LatLonPoint(place.lat, place.lon)));
                }
            }
            main.post(() -> listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS));
        }).start();
    }
}
