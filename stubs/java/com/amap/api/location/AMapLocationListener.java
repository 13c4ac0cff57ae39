// Stand-in for the AMap location SDK's location listener: only the members this app calls.
package com.amap.api.location;

import android.location.LocationListener;

/**
 * A platform LocationListener that also gets the fixes as AMapLocation.
 */
public interface AMapLocationListener extends LocationListener {

    void onLocationChanged(AMapLocation location);
}
