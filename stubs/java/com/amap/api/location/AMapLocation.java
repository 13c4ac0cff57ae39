// Stand-in for the AMap location SDK's location fix: only the members this app calls.
package com.amap.api.location;

import android.location.Location;

/**
 * A platform Location with the city it lies in and an error (0 for a good fix).
 */
public class AMapLocation extends Location {

    private final String city;
    private final AMapLocException exception;

    public AMapLocation(Location location, String city) {
        super(location);
        this.city = city;
        // This stub always reports code 0, whereas the AMap SDK also delivers failed fixes, with a
        // nonzero code.
        this.exception = new AMapLocException(0);
    }

    public String getCity() {
        return city;
    }

    public AMapLocException getAMapException() {
        return exception;
    }
}
