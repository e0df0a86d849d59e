/*
 * Gets a position for a LocationView and reports it together with a readable place name.
 * checkLocationPermission, which needs the view to be an Activity, requests fine and coarse
 * location when neither is granted. getMyLocation first tries each enabled provider's last known
 * fix. If none exists, it requests a single update on the main looper. Every reported fix goes
 * through getAddress. onDestory cancels any pending request and drops the view.
 */
package com.bm.hellozhibo.presenters;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;

import com.bm.hellozhibo.presenters.viewinface.LocationView;

import java.util.List;
import java.util.Locale;

/**
 * 定位：取系统LocationManager的位置，反查地址后回调LocationView
 */
public class LocationHelper extends Presenter {
    /** 定位权限申请码，与PublishStartLiveActivity.onRequestPermissionsResult的1对应 */
    public static final int REQUEST_LOCATION = 1;

    private LocationView mView;
    private LocationManager mLocationManager;
    private LocationListener mListener;

    public LocationHelper(LocationView view) {
        mView = view;
    }

    /**
     * 检查定位权限，没有时向用户申请（结果回到界面的onRequestPermissionsResult，请求码1）
     */
    public boolean checkLocationPermission() {
        // The cast throws ClassCastException unless the view is an Activity.
        Activity activity = (Activity) mView;
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        // False only means the request was shown. The answer arrives later through the Activity's
        // permission callback with code REQUEST_LOCATION.
        return false;
    }

    /**
     * 获取当前位置；没有可用的定位源时返回false（界面显示“定位失败”）
     */
    @SuppressWarnings("MissingPermission")
    public boolean getMyLocation(final Context context, final LocationView view) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (mLocationManager == null) {
            return false;
        }
        // Passing true restricts the list to enabled providers, so an empty list means every
        // provider is switched off.
        List<String> providers = mLocationManager.getProviders(true);
        if (providers == null || providers.isEmpty()) {
            return false;
        }
        try {
            // 先用最近一次的位置
            for (String provider : providers) {
                Location last = mLocationManager.getLastKnownLocation(provider);
                if (last != null) {
                    // The first cached fix found wins, in the order getProviders returns them,
                    // whatever its age or accuracy.
                    report(context, view, last);
                    return true;
                }
            }
            // 没有时请求一次新的定位
            String provider = providers.contains(LocationManager.NETWORK_PROVIDER)
                    ? LocationManager.NETWORK_PROVIDER : providers.get(0);
            // Any earlier pending request is cancelled first, so this helper keeps at most one
            // listener registered.
            removeListener();
            mListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    removeListener();
                    report(context, view, location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            mLocationManager.requestSingleUpdate(provider, mListener, Looper.getMainLooper());
            // True here means a request is pending, not that a fix exists. The view hears the
            // result later through onLocationChanged.
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }

    private void report(Context context, LocationView view, Location location) {
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        // This helper always passes 0 as the first argument.
        view.onLocationChanged(0, lat, lon, getAddress(context, lat, lon));
    }

    /**
     * 反查城市名；查不到时用经纬度表示
     */
    private String getAddress(Context context, double lat, double lon) {
        try {
            if (Geocoder.isPresent()) {
                List<Address> list = new Geocoder(context, Locale.getDefault()).getFromLocation(lat, lon, 1);
                if (list != null && !list.isEmpty()) {
                    Address address = list.get(0);
                    // The city is preferred, then the province. If the lookup fails or finds
                    // neither, the code falls through to the coordinates below.
                    if (address.getLocality() != null) {
                        return address.getLocality();
                    }
                    if (address.getAdminArea() != null) {
                        return address.getAdminArea();
                    }
                }
            }
        } catch (Exception e) {
            // 反查失败，使用经纬度
        }
        // Example: latitude 39.9042 and longitude 116.4074 become "39.90,116.41". Locale.US keeps
        // a decimal point even in locales that use a comma.
        return String.format(Locale.US, "%.2f,%.2f", lat, lon);
    }

    private void removeListener() {
        if (mLocationManager != null && mListener != null) {
            mLocationManager.removeUpdates(mListener);
        }
        // Cleared even when no manager exists, so the next request starts without a listener.
        mListener = null;
    }

    @Override
    public void onDestory() {
        removeListener();
        // After the view is dropped, checkLocationPermission must not be called.
        mView = null;
    }
}
