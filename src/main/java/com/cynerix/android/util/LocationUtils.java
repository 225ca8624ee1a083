/*
 * Keeps the app's location state: a lazily created singleton holding the application context, plus
 * static caches of the last LocationInfo, the service binder and the registered callbacks.
 * Creating the singleton binds LocationService when location permission is granted.
 * LocationServiceConnection then pulls a LocationInfo through the binder, and LocationService
 * later pushes fixes through updateLocation. Each new fix writes its coordinates to
 * PreferenceStore and notifies the callbacks. The instance methods read and write the GPS city,
 * the user-chosen custom city and an ignore marker in the same preferences, rebuilding a CityInfo
 * on every read.
 */
package com.cynerix.android.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.PreferenceStore;
import app.links.CityInfo;
import com.cynerix.android.service.LocationService;
import com.cynerix.lib_base.utils.LogUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.cynerix.android.service.ILocationBinder;

public class LocationUtils {
    private Context context;
    private LocationServiceConnection serviceConnection;


    private static LocationInfo locationInfo;
    private static LocationUtils instance;
    private static ILocationBinder binder;
    /**
     * Copy-on-write, so callbacks can be added or removed while notifyCallbacks iterates.
     */
    private static final List<LocationCallback> callbacks = new CopyOnWriteArrayList<>();


    //定位权限
    @NonNull
    public static final String[] LOCATION_PERMISSIONS = {
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
    };

    // 清除所有回调，只添加最新的一个
    public static void replaceCallback(@Nullable LocationCallback callback) {
        // A null callback clears the list and adds nothing.
        callbacks.clear();
        addCallback(callback);
    }

    // 内部访问缓存数据
    @Nullable
    static LocationInfo getCachedLocationInfo() {
        return locationInfo;
    }

    @Nullable
    static LocationUtils getCachedInstance() {
        return instance;
    }

    @Nullable
    static ILocationBinder getBinder() {
        return binder;
    }


    /**
     * Only the application context is kept. A null activity leaves context null, which turns every
     * preference method into a no-op or a default. Exceptions from the permission check or from
     * binding are caught and only printed.
     */
    private LocationUtils(@Nullable Activity activity,boolean aaa) {
        context = activity != null ? activity.getApplicationContext() : null;
        try {
            if (hasLocationPermission(activity)) {
                bindLocationService();
            }else {
                LogUtil.f("LocationUtils：还没有获取到定位权限");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void bindLocationService(){
        // serviceConnection stays set after the first bind, so each instance binds at most once.
        // Later calls, including those from rebindIfPermitted and refresh, then do nothing here.
        if (context != null && serviceConnection == null) {
            Intent intent = new Intent(context, LocationService.class);
            serviceConnection = new LocationServiceConnection();
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public static LocationInfo getLocationInfo(){

        return locationInfo;
    }

    @Nullable
    public static LocationUtils getDefaultInstance(@Nullable Context context) {
        return getInstance(context,true);
    }

    @Nullable
    public static LocationUtils getInstance(@Nullable Context context,boolean a) {
        // The first caller's context fixes the instance for good, and later contexts are ignored.
        // That context must be an Activity or null, since any other Context makes the cast below
        // throw ClassCastException.
        if (instance == null) {
            synchronized (LocationUtils.class) {
                if (instance == null) {
                    instance = new LocationUtils((Activity) context,a);
                }
            }
        }
        return instance;
    }

    public static boolean hasLocationPermission(Context context) {
        return XXPermissions.isGranted(context, LOCATION_PERMISSIONS);
    }


    // 通知所有回调
    private static void notifyCallbacks() {
        // With no fix cached, no callback is called at all.
        if (locationInfo!=null&&!callbacks.isEmpty()) {
            for (LocationCallback callback : callbacks) {
                callback.onLocationResult(locationInfo.getLatitude(), locationInfo.getLongitude());
            }
        }
    }

    public static void addCallback(@Nullable LocationCallback callback) {
        // Duplicates, judged by equals, are ignored.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public static  void updateLocation(final double latitude, final double longitude, final List addressList) {
        // The static fix is always replaced, but coordinates are cached and callbacks run only
        // once the singleton exists.
        locationInfo = new LocationInfo(latitude, longitude, addressList);
        // 更新缓存坐标
        if(getCachedInstance() != null){
            getCachedInstance().updateCachedCoordinates(latitude, longitude);
            notifyCallbacks();
        }
    }

    public static void removeCallback(@Nullable LocationCallback callback) {
        if (callback != null) {
            callbacks.remove(callback);
        }
    }

    public static void requestLocationPermission(@NonNull Activity context, OnPermissionCallback callback) {
        XXPermissions.with(context)
                .permission(LOCATION_PERMISSIONS)
                .request(callback);
    }

    public void updateCachedCoordinates(final double latitude, final double longitude) {
        if (context==null){
            return;
        }
        CityInfo cityInfo = loadCityInfo();
        // Exact double comparison, so the stored pair is rewritten whenever either coordinate
        // differs at all. Only Latitude and Longitude are persisted; the CityInfo object itself is
        // a throwaway copy.
        if (cityInfo.getLatitude() == latitude && cityInfo.getLongitude() == longitude) {
            return;
        }
        cityInfo.setLatitude(latitude);
        cityInfo.setLongitude(longitude);

        PreferenceStore store = new PreferenceStore(context);
        store.putString("Latitude", String.valueOf(latitude));
        store.putString("Longitude", String.valueOf(longitude));
    }

    public void rebindIfPermitted(){
        if (hasLocationPermission(context)) {
            bindLocationService();
        }
    }

    // ----- 保存和恢复当前的城市各种信息 -----

    public String getCity(){
        LogUtil.f("LocationUtils getCity = "+loadCityInfo().getCityName());
        return loadCityInfo().getCityName();
    }

    public int getCityId(){
        return loadCityInfo().getCityId();
    }

    // 刷新定位
    public void refresh(){
        // Without a fix, this only tries to bind; with one, it re-persists the coordinates and
        // notifies every callback again.
        if(locationInfo == null){
            rebindIfPermitted();
        }else{
            updateCachedCoordinates(locationInfo.getLatitude(), locationInfo.getLongitude());
            notifyCallbacks();
        }
    }

    public CityInfo loadCityInfo(){
        if(context == null)
            return new CityInfo();

        PreferenceStore store = new PreferenceStore(context);

        // Each key falls back to a default when nothing is stored, which reads as Beijing with
        // city id 28 and ERP id 1. Coordinates are kept as text, so a non-numeric stored value
        // makes parseDouble throw.
        String latitude = store.getString2("Latitude", "39.943844");
        String longitude = store.getString2("Longitude", "116.439023");
        String cachedCityName = store.getString2("CITY", "北京");
        int cachedErpCityId = store.getIntSafe("erp_city_id", 1);
        int cachedCityId = store.getIntSafe("city_id", 28);


        String cachedCustomCityName = store.getString2("CUST_CITY", "北京");
        int cachedCustomErpCityId = store.getIntSafe("CUST_ERP_CITY_ID", 1);
        int cachedCustomCityId = store.getIntSafe("CUST_CITY_ID", 28);


        CityInfo cityInfo = new CityInfo(Double.parseDouble(latitude), Double.parseDouble(longitude),
                cachedCityName, cachedCityId, cachedErpCityId,
                cachedCustomCityName, cachedCustomCityId, cachedCustomErpCityId);
        // The department city mirrors the GPS city unless IS_GPS_DEPT_CITY is stored as false, in
        // which case it mirrors the custom city; the flag defaults to true.
        boolean isGpsCity = store.getBoolean2("IS_GPS_DEPT_CITY",true);

        if (isGpsCity){
            cityInfo.setDeptCityId(cachedCityId);
            cityInfo.setDeptCityName(cachedCityName);
            cityInfo.setDeptErpCityId(cachedErpCityId);
        }else {
            cityInfo.setDeptCityId(cachedCustomCityId);
            cityInfo.setDeptCityName(cachedCustomCityName);
            cityInfo.setDeptErpCityId(cachedCustomErpCityId);
        }
        return cityInfo;
    }

    public int getCustomCityId(){
        // Returns the custom ERP city id (CUST_ERP_CITY_ID), not CUST_CITY_ID.
        return loadCityInfo().getCustomErpCityId();
    }

    public void saveIgnoredCity() {
        if (context == null) {
            return;
        }
        PreferenceStore store = new PreferenceStore(context);
        // Remembers the current custom city name, so isCitySelectIgnored treats that city as
        // dismissed.
        store.putString("key_city_select_ignore", loadCityInfo().getCustomCityName());
    }

    public boolean isCitySelectIgnored() {
        if (context == null) {
            return true;
        }

        CityInfo cityInfo = loadCityInfo();

        String ignoredCityName = new PreferenceStore(context).getString2("key_city_select_ignore", "");

        // True when the custom city was dismissed through saveIgnoredCity or already equals the
        // GPS city. For example, GPS city 北京 and custom city 北京 give true even without an ignore
        // marker. A null context also answers true.
        return TextUtils.equals(ignoredCityName, cityInfo.getCustomCityName())
                || TextUtils.equals(cityInfo.getCityName(), cityInfo.getCustomCityName());
    }

    public void saveCityInfo(CityInfo cityInfo){
        if(context == null)
            return;
        PreferenceStore store = new PreferenceStore(context);
        // Writes the GPS and custom fields but not the department fields or IS_GPS_DEPT_CITY.
        // Doubles become text through string concatenation, which is what loadCityInfo parses
        // back.
        store.putString("Latitude","" + cityInfo.getLatitude());
        store.putString("Longitude", "" + cityInfo.getLongitude());
        store.putString("CITY", cityInfo.getCityName());
        store.saveInt("erp_city_id", cityInfo.getErpCityId());
        store.saveInt("city_id", cityInfo.getCityId());
        store.putString("CUST_CITY", cityInfo.getCustomCityName());
        store.saveInt("CUST_ERP_CITY_ID", cityInfo.getCustomErpCityId());
        store.saveInt("CUST_CITY_ID", cityInfo.getCustomCityId());
    }

    public void updateCity(String cityName,int cityId,int erpCityId,double lat,double lon){
        if(context == null || TextUtils.isEmpty(cityName))
            return;
        CityInfo cityInfo = loadCityInfo();
        // Skips the write when all five values match what is stored; the custom-city fields are
        // saved back as loaded.
        if(TextUtils.equals(cityInfo.getCityName(), cityName) &&
                cityInfo.getCityId() == cityId && cityInfo.getErpCityId() == erpCityId && cityInfo.getLatitude()==lat && cityInfo.getLongitude()==lon){
            //定位未变化，不需要更新
            LogUtil.f("定位城市未变化，不需要更新");
            return;
        }
        cityInfo.setLatitude(lat);
        cityInfo.setLongitude(lon);
        cityInfo.setCityName(cityName);
        cityInfo.setCityId(cityId);
        cityInfo.setErpCityId(erpCityId);
        saveCityInfo(cityInfo);
    }

    public void syncCityFields() {
        CityInfo cityInfo = loadCityInfo();
        LogUtil.f("-------LocationUtils "+ cityInfo.getCustomCityName()+  ","+cityInfo.getCustomCityId()+  ","+cityInfo.getCustomErpCityId());
        // Copies the GPS city into the custom fields, so isCitySelectIgnored afterwards returns
        // true.
        cityInfo.setCustomCityName(cityInfo.getCityName());
        cityInfo.setCustomCityId(cityInfo.getCityId());
        cityInfo.setCustomErpCityId(cityInfo.getErpCityId());
        LogUtil.f("-------LocationUtils2 "+ cityInfo.getCustomCityName()+  ","+cityInfo.getCustomCityId()+  ","+cityInfo.getCustomErpCityId());
        saveCityInfo(cityInfo);
    }

    public interface LocationCallback {
        void onLocationResult(double latitude, double longitude);
    }

    public static class LocationInfo {
        double latitude;
        double longitude;
        /**
         * Raw list of the geocoder's addresses; null when the location was null or geocoding
         * failed.
         */
        List addressList;

        public LocationInfo(double latitude, double longitude, List AddressList) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.addressList = AddressList;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        @Override
        public String toString() {
            return "LocationInfo{" +
                    "latitude=" + latitude +
                    ", longitude=" + longitude +
                    ", AddressList='" + addressList + '\'' +
                    '}';
        }
    }

    static void setLocationInfo(LocationInfo locationInfo) {
        LocationUtils.locationInfo = locationInfo;
    }

    static void setBinder(ILocationBinder binder) {
        LocationUtils.binder = binder;
    }

    static void refreshCallbacks() {
        LocationUtils.notifyCallbacks();
    }


    public static class LocationServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            setBinder((ILocationBinder) service);
            // The binder returns null when the service has no last known position. That clears any
            // earlier cached fix, so callbacks stay silent until LocationService calls
            // updateLocation.
            setLocationInfo(getBinder().getLocationInfo());
            LogUtil.k("locationInfo=="+getCachedLocationInfo());

            if (getCachedInstance() != null && getCachedLocationInfo() != null) {
                getCachedInstance().updateCachedCoordinates(getCachedLocationInfo().getLatitude(), getCachedLocationInfo().getLongitude());
            }
            // 通知回调
            refreshCallbacks();
        }

        /**
         * Nothing is reset on disconnect: the binder, the cached fix and serviceConnection keep
         * their values.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

    }

}
