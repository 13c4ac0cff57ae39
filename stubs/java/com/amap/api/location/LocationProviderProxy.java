// Stand-in for the AMap location SDK's provider names: only the members this app calls.
package com.amap.api.location;

import android.location.LocationManager;

/**
 * Provider names; AMap's network location is the platform's network provider here.
 */
public class LocationProviderProxy {

    public static final String AMapNetwork = LocationManager.NETWORK_PROVIDER;
}
