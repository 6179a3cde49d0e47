// Stand-in for the map vendor's location client: reads the device's last known position from LocationManager and its address from Geocoder, on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void startLocation() {
        started = true;
        main.post(() -> {
            if (started && listener != null) listener.onLocationChanged(locate());
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private AMapLocation locate() {
        AMapLocation result = new AMapLocation("lbs");
        Location last = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) last = location;
            }
        } catch (SecurityException e) {
            last = null;
        }
        if (last == null) {
            result.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            return result;
        }
        result.setLatitude(last.getLatitude());
        result.setLongitude(last.getLongitude());
        result.setTime(last.getTime());
        try {
            List<Address> found = new Geocoder(context).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                result.setProvince(a.getAdminArea());
                result.setCity(a.getLocality());
                result.setDistrict(a.getSubLocality());
                result.setStreet(a.getThoroughfare());
                result.setAoiName(a.getFeatureName());
                result.setStreetNum(a.getSubThoroughfare());
                result.setDescription(a.getAddressLine(0));
                result.setAddress(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null);
            }
        } catch (Exception ignored) {
            // No address for this position: the fix stands with coordinates only.
        }
        return result;
    }
}
