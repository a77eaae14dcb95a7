// Stand-in for the AMap search SDK's com.amap.api.services.core.AMapException (the SDK isn't served here).
package com.amap.api.services.core;

public class AMapException extends Exception {

    /** The rCode of a successful search. */
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}
