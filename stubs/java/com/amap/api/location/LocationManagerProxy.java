// Stand-in for the AMap location SDK's location manager: only the members this app calls.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Location over the platform LocationManager; fixes come wrapped as AMapLocation, with the city
 * from the platform Geocoder when there is one. Without the location permission or the provider,
 * it logs and gives no fix.
 */
public class LocationManagerProxy {

    private static final String TAG = "LocationManagerProxy";

    private final Context context;
    private final LocationManager locationManager;
    private final List<LocationListener> listeners = new ArrayList<LocationListener>();

    private LocationManagerProxy(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    /** A negative minTime asks for a single fix. */
    public void requestLocationData(String provider, long minTime, float minDistance,
                                    final AMapLocationListener listener) {
        LocationListener forward = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(wrap(location));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                listener.onStatusChanged(provider, status, extras);
            }

            @Override
            public void onProviderEnabled(String provider) {
                listener.onProviderEnabled(provider);
            }

            @Override
            public void onProviderDisabled(String provider) {
                listener.onProviderDisabled(provider);
            }
        };
        try {
            if (minTime < 0) {
                locationManager.requestSingleUpdate(provider, forward, Looper.getMainLooper());
            } else {
                locationManager.requestLocationUpdates(provider, minTime, minDistance, forward,
                        Looper.getMainLooper());
            }
            listeners.add(forward);
        } catch (SecurityException | IllegalArgumentException e) {
            Log.w(TAG, "requestLocationData " + provider + ": " + e);
        }
    }

    public AMapLocation getLastKnownLocation(String provider) {
        try {
            Location location = locationManager.getLastKnownLocation(provider);
            return location == null ? null : wrap(location);
        } catch (SecurityException | IllegalArgumentException e) {
            Log.w(TAG, "getLastKnownLocation " + provider + ": " + e);
            return null;
        }
    }

    public void destroy() {
        for (LocationListener listener : listeners) {
            locationManager.removeUpdates(listener);
        }
        listeners.clear();
    }

    private AMapLocation wrap(Location location) {
        String city = null;
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    city = addresses.get(0).getLocality();
                }
            } catch (IOException e) {
                Log.w(TAG, "geocoder: " + e);
            }
        }
        return new AMapLocation(location, city);
    }
}
