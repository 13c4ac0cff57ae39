// Stand-in for the AMap location SDK's location error: only the members this app calls.
package com.amap.api.location;

/**
 * The error of a location fix; code 0 means a good fix.
 */
public class AMapLocException {

    private final int errorCode;

    public AMapLocException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
