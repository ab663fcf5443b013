/*
 * Process-wide holder of the device location from the AMap location SDK. startLocation creates a
 * client on the host context that reports every ten minutes in battery-saving mode. Each
 * successful callback overwrites the coordinates, region names and street address, then fills the
 * address list from AddressPicker once. The getters for the coordinates and the address list
 * restart the client while no data has arrived. onDestroy tears the client down and clears the
 * list, so a later getter call starts a fresh client.
 */
package com.obreno.salesman.base.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.obreno.framework.addresspicker.AddressBean;
import com.obreno.framework.addresspicker.AddressPicker;
import com.obreno.salesman.base.RePluginSupport;

import java.util.List;

/**
 * @Description: 位置管理类
 */
public class LocationManager implements AMapLocationListener {

    /**
     * Created eagerly when the class loads; the private constructor leaves get() as the only way
     * to reach it.
     */
    private static LocationManager locationManager = new LocationManager();
    private AMapLocationClient mLocationClient;
    private double mLot;
    private double mLat;

    private String city;

    private String cityCode;
    private String province;
    private String district;
    private List<AddressBean> addressBeans;
    private String address;//街道信息
    private LocationManager(){}

    public static LocationManager get(){
        return locationManager;
    }
    /**
     * @Description: 开启定位
     */
    public void startLocation(){
        // A running client is reused, so repeated calls do not create extra clients or listeners.
        if (null != mLocationClient && mLocationClient.isStarted()) {
            return;
        }
        mLocationClient = new AMapLocationClient(RePluginSupport.getHostContext());
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //设置定位模式为低功耗模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置发起定位请求的间隔时间,单位：毫秒
        locationOption.setInterval(10*60*1000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(locationOption);
        mLocationClient.startLocation();
    }
    /**
     * @Description: 初始化解析默认地址
     */
    public synchronized void initQueryAddress() {
        // There is nothing to query until a successful fix has set the province; once filled, the
        // list is kept until cleanData runs.
        if (province==null) return;
        if (addressBeans == null) {
            addressBeans = AddressPicker.get().queryByName(2, province, city, district);
        }
    }
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Only error code 0 counts as a fix; a failed callback leaves the earlier values in
            // place.
            if (aMapLocation.getErrorCode() == 0) {
                //解析定位结果
                mLot = aMapLocation.getLongitude();
                mLat = aMapLocation.getLatitude();
                city = aMapLocation.getCity();
                province = aMapLocation.getProvince();
                district = aMapLocation.getDistrict();

                address = aMapLocation.getAddress();
                cityCode = aMapLocation.getCityCode();
                // Strips the region prefix from the full address: with province P, city C,
                // district D and address "PCD Road 1", " Road 1" is left. A null region part is
                // joined as the text "null".
                String area=province + city + district;
                if (address!=null)
                    address = address.replace(area,"");
                initQueryAddress();
            }
        }
    }
    public List<AddressBean> getAddressBeans() {
        // A missing list triggers a full restart, but this call still returns null; the list is
        // filled only after the next successful callback.
        if (addressBeans==null){
            onDestroy();
            startLocation();
        }
        return addressBeans;
    }
    public double getLongitude(){
        // Restarts only when no coordinate has arrived and the client is not running; a running
        // client is left to deliver its first fix.
        if (mLot==0 && (null == mLocationClient || !mLocationClient.isStarted())){
            onDestroy();
            startLocation();
        }
        return mLot;
    }
    public double getLatitude(){
        if (mLat==0 && (null == mLocationClient || !mLocationClient.isStarted())){
            onDestroy();
            startLocation();
        }
        return mLat;
    }
    public String getCity(){
        return city;
    }
    public String getCityCode(){
        return cityCode;
    }
    public String getAddress(){
        return address;
    }
    public boolean isLocation(){
        // A fix is assumed once both coordinates are non-zero, the same zero test the coordinate
        // getters use to decide on a restart.
        return mLat!=0&&mLot!=0;
    }

    /**
     * 计算距离
     */
    public double calcDistance(LatLng latLng){
        // Measured from the last stored position, which is (0, 0) before the first fix.
        return AMapUtils.calculateLineDistance(new LatLng(mLat,mLot), latLng);
    }

    public void cleanData() {
        if (addressBeans != null) {
            addressBeans.clear();
        }
        addressBeans = null;
    }
    public void onDestroy(){
        // The listener is detached, the client stopped and destroyed, and the reference set to
        // null so startLocation builds a new one; the address list is cleared whether or not a
        // client existed.
        if (null != mLocationClient) {
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        cleanData();
    }

    /**
     * 检测定位是否开启
     */
    public boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        String locationProviders;

        // API 19 and up read LOCATION_MODE, and any mode but off counts as enabled. Older versions
        // treat location as on when any provider is listed as allowed. A missing setting or an
        // error reads as disabled.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                return false;
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        } else {
            try {
                locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
                return !TextUtils.isEmpty(locationProviders);
            } catch (Throwable t) {
                return false;
            }
        }

    }
}
