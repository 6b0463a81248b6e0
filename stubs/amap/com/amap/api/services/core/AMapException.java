// Small replacement for AMap search's error (AMap search is not served here).
package com.amap.api.services.core;

public class AMapException extends Exception {
    /** Success, as the SDK's result codes go. */
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The search could not be answered (no geocoder, or it failed). */
    public static final int CODE_AMAP_CLIENT_UNKNOWN_ERROR = 1900;

    public AMapException(String message) {
        super(message);
    }
}
