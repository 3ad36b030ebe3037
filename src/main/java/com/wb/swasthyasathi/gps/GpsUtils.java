package com.wb.swasthyasathi.gps;

import android.content.Context;
import android.location.LocationManager;

/**
 * Reports whether the GPS provider is on. It does not switch it on: the settings prompt is
 * GPSTracker.showSettingsAlert.
 */
public class GpsUtils {

    public interface onGpsListener {
        void gpsStatus(boolean isGPSEnable);
    }

    private final Context context;

    public GpsUtils(Context context) {
        this.context = context;
    }

    public void turnGPSOn(onGpsListener listener) {
        LocationManager manager = context == null
                ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // False for a null context or a missing location service. The listener is called at once,
        // on the caller's thread.
        boolean enabled = manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (listener != null) listener.gpsStatus(enabled);
    }
}
