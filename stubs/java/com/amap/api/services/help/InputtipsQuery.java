// Stand-in for the AMap search SDK's com.amap.api.services.help.InputtipsQuery (the SDK isn't served here).
package com.amap.api.services.help;

public class InputtipsQuery {
    private final String keyword;
    private final String city;

    /** city may be null or empty: then every city is searched. */
    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getCity() {
        return city;
    }
}
