// Small stand-in for the AMap location SDK's client, written from the app's calls; it answers with
// the platform LocationManager's newest last-known fix.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable deliver = this::deliver;
    /**
     * Stored but never read: every delivery ignores the mode, address and mock settings, while the
     * AMap SDK applies its option when locating.
     */
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Delivers one result on the main thread, whether or not the option asks for a single fix. */
    public void startLocation() {
        main.removeCallbacks(deliver);
        main.post(deliver);
    }

    public void stopLocation() {
        main.removeCallbacks(deliver);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver() {
        if (listener == null) return;
        Location best = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) best = fix;
            }
        } catch (SecurityException ignored) {
            // no location permission: reported below as no location
        }
        listener.onLocationChanged(best != null ? new AMapLocation(best) : new AMapLocation(12, "no location"));
    }
}
