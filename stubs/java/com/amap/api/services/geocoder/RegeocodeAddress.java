// Stand-in for the AMap search SDK's com.amap.api.services.geocoder.RegeocodeAddress (the SDK isn't served here).
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;
    private final String city;

    RegeocodeAddress(String formatAddress, String city) {
        this.formatAddress = formatAddress;
        this.city = city;
    }

    /** The full address, e.g. "杭州市西湖区龙井路1号西湖". */
    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return city;
    }
}
