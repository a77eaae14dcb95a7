// Stand-in for the AMap search SDK's com.amap.api.services.help.Tip (the SDK isn't served here).
package com.amap.api.services.help;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

/** One input tip: a place whose name or address holds the typed text. */
public class Tip implements Parcelable {

    private final String poiID;
    private final String name;
    private final LatLonPoint point;

    Tip(String poiID, String name, LatLonPoint point) {
        this.poiID = poiID;
        this.name = name;
        this.point = point;
    }

    public String getPoiID() {
        return poiID;
    }

    public String getName() {
        return name;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poiID);
        dest.writeString(name);
        dest.writeDouble(point.getLatitude());
        dest.writeDouble(point.getLongitude());
    }

    public static final Creator<Tip> CREATOR = new Creator<Tip>() {
        @Override
        public Tip createFromParcel(Parcel in) {
            return new Tip(in.readString(), in.readString(), new LatLonPoint(in.readDouble(), in.readDouble()));
        }

        @Override
        public Tip[] newArray(int size) {
            return new Tip[size];
        }
    };
}
