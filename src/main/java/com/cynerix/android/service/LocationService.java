/*
 * Bound service that supplies a one-off location to LocationUtils. Binding returns a LocalBinder
 * whose getLocationInfo picks the best enabled coarse, low-power provider and returns its last
 * known position with a reverse-geocoded address. When no last position exists, it returns null
 * and registers LocationUpdateListener instead. The first update is geocoded, pushed to
 * LocationUtils.updateLocation and unregistered, and then stopSelf is called. The manager and
 * listener are created in onCreate, which runs before any binder call, and onDestroy unregisters
 * the listener.
 */
package com.cynerix.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.cynerix.android.util.LocationUtils;
import com.cynerix.lib_base.utils.LogUtil;

import java.util.List;
import java.util.Locale;

public class LocationService extends Service {



    private LocationUpdateListener locationListener;

    private LocationManager locationManager;







    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        locationListener=new LocationUpdateListener();
    }

    /**
     * Reverse-geocodes at most one address; a null location or any Geocoder exception yields null.
     * The lookup runs synchronously on the calling thread.
     */
    private List<Address> geocodeLocation(Location location){
        List<Address> addressList=null;
        if (location!=null){
            Geocoder geocoder=new Geocoder(this, Locale.getDefault());
            try{
                addressList=geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        LogUtil.k("List<Address>=="+addressList);
        return addressList;
    }




    class LocationUpdateListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {//当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
            double longitude = location.getLongitude(); //获取经度
            double latitude = location.getLatitude(); //获取纬度
            LogUtil.k("onLocationChanged:"+longitude+"-"+latitude);
            List <Address> addressList=geocodeLocation(location);
            LogUtil.k("addressList:"+addressList);
            LocationUtils.updateLocation(latitude, longitude, addressList);
            // Unregistering after the first fix makes the listener one-shot; stopSelf ends the
            // service only once no client is still bound.
            locationManager.removeUpdates(this);
            //停止后台LocationService
            stopSelf();
        }

        @Override
        public void onProviderDisabled(String provider) {// Provider被disable时触发此函数，比如GPS被关闭
            LogUtil.k("GPS关闭了");
        }

        @Override
        public void onProviderEnabled(String provider) {// Provider被enable时触发此函数，比如GPS被打开
            LogUtil.k("GPS开启了");
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {// Provider的转态在可用、暂时不可用和无服务三个状态直接切换时触发此函数

            //status：GPS_EVENT_FIRST_FIX ,表示第一次定位
            //extras：提供的额外参数信息，包括有收到的卫星数量

            LogUtil.k("onStatusChanged - provider:" + provider + " status:" + status);
        }
    }


    private class LocalBinder extends Binder implements ILocationBinder {
        @Override
        public LocationUtils.LocationInfo getLocationInfo() {
            return findLastKnownLocation();
        }

    }

    private LocationUtils.LocationInfo findLastKnownLocation(){
        Criteria cri =new Criteria();
        cri.setAccuracy(Criteria.ACCURACY_COARSE);  //精确度
        cri.setAltitudeRequired(false);        //不要求海拔
        cri.setBearingRequired(false);          // 不要求方向
        cri.setCostAllowed(true);               //允许产生资费
        cri.setPowerRequirement(Criteria.POWER_LOW);  //低功耗
        //然后通过LocationManager类的方法获取能使用的Provider字符串
        String provider = locationManager.getBestProvider(cri, true);
        //有三个参数的对应的方法，第三个参数enableOnly设为True，
        //意为仅返回当前已经可用的Provider，否则，只要Android设备能提供的Provider就全部返回。
        LogUtil.k("定位的provider:"+provider);
        // With enabledOnly true, getBestProvider returns null when no matching provider is
        // enabled; then nothing is registered and null is returned.
        if (provider != null) {
            Location location = locationManager.getLastKnownLocation(provider);
            LogUtil.k("location-"+location);
            if (location!=null){
                double longitude = location.getLongitude(); //获取经度
                double latitude = location.getLatitude(); //获取纬度
                LogUtil.k("getLastKnownLocation:"+longitude+"-"+latitude);
                List<Address> addressList=geocodeLocation(location);
                return new LocationUtils.LocationInfo(latitude,longitude,addressList);
            }else{
                // Asynchronous fallback: the caller gets null now and the fix later through the
                // listener, with a minimum interval of 3000 ms and a minimum distance of 10 m.
                // This overload needs a Looper on the calling thread.
                locationManager.requestLocationUpdates(provider, 3000, 10, locationListener);
            }
        }
        return null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers the case where the service ends before the first update arrived.
        locationManager.removeUpdates(locationListener);
    }
}
