package com.tencent.stat.lbs;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.tencent.stat.StatService;

/**
 * Stand-in for the MTA SDK's GPS monitor, not the real one: it listens to the device's GPS fixes
 * through the context the SDK was started with, and keeps the last one.
 */
public class StatGpsMonitor implements LocationListener {

    private static final StatGpsMonitor instance = new StatGpsMonitor();

    private StatGpsOption option = new StatGpsOption();
    private volatile Location lastLocation;

    public static StatGpsMonitor getInstance() {
        return instance;
    }

    public void init(StatGpsOption option) {
        this.option = option;
    }

    public void startMonitor() {
        LocationManager manager = locationManager();
        if (manager != null) {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.minTime * 1000, option.minDistance,
                    this, Looper.getMainLooper());
        }
    }

    public void stopMonitor() {
        LocationManager manager = locationManager();
        if (manager != null) {
            manager.removeUpdates(this);
        }
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
    }

    private LocationManager locationManager() {
        Context context = StatService.getContext();
        return context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
