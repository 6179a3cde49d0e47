/*
 * Shows a location shared in a chat message on an AMap map and lets the user open it in a
 * third-party map app or recenter on their own position. The ChatMsgTable from the intent supplies
 * the name, address and coordinates. initView copies them into fields, and setUpMap centers the
 * camera on that point and adds a marker. Registering the activity as the map's LocationSource and
 * enabling my-location makes AMap call activate, which starts a high-accuracy AMapLocationClient.
 * Its results arrive in onLocationChanged, and the client is stopped after each one. The refresh
 * button, the settings dialog and onActivityResult share the againLoction and isFirst flags to
 * choose between reusing the last fix and restarting location.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManagerBase;
import com.pelnono.hugou.callback.ConfirmCallback;
import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.other.delegate.MapSeeLocationActDelegate;
import com.pelnono.hugou.presenter.trends.db.table.LocationTable;
import com.pelnono.hugou.utils.LocationUtils;
import com.pelnono.base.extensions.CommonExtKt;
import com.pelnono.hugou.widget.dialog.TipDialog;

import org.greenrobot.eventbus.EventBus;

public class MapSeeLocationActivity extends BaseActivity<MapSeeLocationActDelegate> implements AMapLocationListener, LocationSource {
    /**
     * Set when the refresh button is tapped while location services are off. The next refresh, or
     * a return from settings with location on, clears it and re-enables my-location instead of
     * reusing the old fix.
     */
    private boolean againLoction=false;
    /**
     * Last successful fix, taken from onLocationChanged. It stays null until a result with error
     * code 0 arrives; until then the refresh button skips both the blue-dot update and the camera
     * move.
     */
    private LatLng myLocation=null;
    private String title;
    private String address;
    /**
     * The shared point's name, address and coordinates, copied from the message remark in
     * initView. setUpMap and the third-party map button read them.
     */
    private double lat;
    private double lon;
    /**
     * Prompt built in initValue. Confirming it opens the system location settings with request
     * code 1315, which onActivityResult handles.
     */
    private TipDialog dialog;

    /**
     * While true, a successful fix only adds markerTemp. The refresh button sets it to false, so
     * later fixes go to the map's blue dot through mListener.
     */
    private boolean isFirst=true;// 刷新当前位置

    private LocationTable intentAddressModel;
    //高德地图相关
    private AMapLocationClient mlocationClient;
    private AMap aMap;
    private AMapLocationClientOption mLocationOption;
    /**
     * Callback that AMap hands to activate. deactivate sets it to null, and deactivate also runs
     * in onPause, so blue-dot updates are skipped until activate is called again.
     */
    private OnLocationChangedListener mListener;
    /**
     * Latest callback result, stored even when it failed. The refresh path reuses this object by
     * overwriting its coordinates.
     */
    private AMapLocation aMapLocation;

    /**
     * Message whose remark carries the shared location. Its fire flag blocks screenshots and is
     * passed on to the third-party map launch.
     */
    private ChatMsgTable chatMsgTable;

    /**
     * Passes the message as a Parcelable extra under the key that getIntentData reads back.
     */
    public static void startActivity(final Context context, ChatMsgTable chatMsgTable) {
        Intent intent = new Intent(context, MapSeeLocationActivity.class);
        intent.putExtra("chatMsgTable",chatMsgTable);
        context.startActivity(intent);
    }

    @Override
    protected Class<MapSeeLocationActDelegate> getDelegateClass() {
        return MapSeeLocationActDelegate.class;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // A missing extra is replaced with an empty ChatMsgTable, so the field itself is never
        // null when initView uses it.
        chatMsgTable= getIntent().getParcelableExtra("chatMsgTable");
        if (chatMsgTable==null) chatMsgTable=new ChatMsgTable();
    }

    @Override
    protected void getData() {
        super.getData();
        // title and address are assigned only in initView, so they show here only if initView has
        // already run.
        viewDelegate.setLocation(title, address);
    }

    @Override
    protected void initView() {
        super.initView();
        ImRemarkModel imRemarkModel=chatMsgTable.getRemark();
        title=imRemarkModel.getLocationName();
        address=imRemarkModel.getAddress();
        lat=imRemarkModel.getLatitude();
        lon=imRemarkModel.getLongitude();
        hideStatusBar();
        setStatusBar("light");
        viewDelegate.showLeftAndTitle(R.string.app_map);
        // The map is fetched and configured only once; a non-null aMap skips setUpMap.
        if (aMap == null) {
            aMap = viewDelegate.getMap();
            setUpMap();
        }

        if(chatMsgTable.getIsFire()){
            //阅后即焚
            EventBusManagerBase.ScreenShotEvent screenShotEvent = new EventBusManagerBase.ScreenShotEvent();
            screenShotEvent.canScreenShot = false;
            screenShotEvent.activity = viewDelegate.getActivity();
            EventBus.getDefault().post(screenShotEvent);
        }
    }

    @Override
    protected void initValue() {
        super.initValue();
        dialog = new TipDialog(viewDelegate.getActivity());
        dialog.setTitle(R.string.pop_title_normal);
        dialog.setMessage(R.string.loaction_tip);
        dialog.setConfirmCallback(new ConfirmCallback() {
            @Override
            public void callBack() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // 1315 is the request code that onActivityResult checks for this settings screen.
                startActivityForResult(intent, 1315);
            }
        });
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.rl_current_location, R.id.ll_bottom_btn);
    }

    @Override
    public void onClick(View v) {
        // Rejected clicks return before super.onClick sees them.
        if (!ClickUtils.isValidClick(v))return;
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_bottom_btn:
                CommonExtKt.intentThirdMap(viewDelegate.getActivity(),title,lat,lon,chatMsgTable.getIsFire());
                break;
            case R.id.rl_current_location://刷新当前位置
                // From now on, fixes go to mListener instead of adding markers, and the first-fix
                // marker is removed.
                isFirst=false;
                if(markerTemp!=null){
                    markerTemp.remove();
                }
                LocationUtils.getInstance().checkPermission(viewDelegate.getActivity());
                // With location services off, the flag records that location must be restarted,
                // and the settings prompt is shown; the isShowing check avoids showing it twice.
                if (!LocationUtils.getInstance().isLocationEnabled(this)) {
                    againLoction = true;
                    if (!dialog.isShowing()) dialog.show();
                } else {
                    // Re-enabling my-location lets AMap call activate. activate builds and starts
                    // a client only when mlocationClient is null, which is the case after
                    // deactivate.
                    if (againLoction) {
                        againLoction = false;
                        if (aMap != null) aMap.setMyLocationEnabled(true);
                    } else {
                        // Otherwise no new fix is requested. The stored fix object gets
                        // myLocation's coordinates and is pushed to mListener, then the camera
                        // recenters. With no fix yet, both steps do nothing.
                        if (mListener != null && aMapLocation != null && myLocation != null) {
                            aMapLocation.setLatitude(myLocation.latitude);
                            aMapLocation.setLongitude(myLocation.longitude);
                            mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                        }
                        setCurTeamLocation(myLocation);
                    }
                }
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so any other result from the settings screen counts here.
        // Location is restarted only if services are now on.
        if (resultCode != -1 && requestCode == 1315) {//位置设置结果码
            if (LocationUtils.getInstance().isLocationEnabled(this)) {
                againLoction = false;
                if (aMap != null) aMap.setMyLocationEnabled(true);
            }
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        MyLocationStyle myLocationStyle=new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map));
        // Fully transparent stroke and fill hide the accuracy circle, leaving only the icon_map
        // icon at the user's position.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.strokeWidth(1.0f);
        myLocationStyle.myLocationType(1);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setLocationSource(this);//设置定位监听
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//隐藏地图默认定位按钮
        // Enabling my-location after setLocationSource is what makes AMap call activate on this
        // activity.
        aMap.setMyLocationEnabled(true);
        // Opens centered on the shared point at zoom 13, the same level that setCurTeamLocation
        // restores.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 13.0f));
        aMap.addMarker(new MarkerOptions().position(new LatLng(lat, lon))
                .title(title)
                .snippet(address)
                .visible(true)
                .icon(BitmapDescriptorFactory.
                        fromResource(R.drawable.icon_map_mark)));

    }

    @Override
    protected void onResume() {
        super.onResume();
        viewDelegate.mapViewOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewDelegate.mapViewOnPause();
        // Tears down the location client on every pause, so a new client is built only when
        // activate runs again.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewDelegate.mapViewOnSaveInstanceState(outState);

    }

    @Override
    protected void onDestroy() {
        viewDelegate.mapViewOnDestroy();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        this.aMapLocation=aMapLocation;

        if (mListener != null && aMapLocation != null) {
            // Only a result with error code 0 updates myLocation. Other results are logged under
            // the tag AmapErr with their code and info, and nothing is drawn.
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                myLocation =new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude());// 显示系统小蓝点
                if(isFirst){
                    // The first fix, while isFirst is still true, becomes a plain marker kept in
                    // markerTemp so the refresh button can remove it.
                    markerTemp = aMap.addMarker(new MarkerOptions().position(myLocation).icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_map)));
                }else{
                    mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                }

            } else {
                String errText = "error," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
        // The client is stopped after every callback, so each startLocation yields a single
        // result.
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // A client is built only when none exists. Otherwise only the listener is replaced and no
        // new request starts.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }
    //设置当前团队位置
    private void setCurTeamLocation(LatLng latLng) {
        if (aMapLocation != null) {
            aMapLocation.getErrorCode();
        }
        // Animates to the point, then sets zoom 13 directly. A null point (no fix yet) or a
        // missing map leaves the camera unchanged.
        if (aMap != null && latLng != null) {
            CameraUpdate update = CameraUpdateFactory.changeLatLng(latLng);
            aMap.animateCamera(update);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(13.0f));
        }
    }
    @Override
    public void deactivate() {
        // Clears the listener, then stops and destroys the client and nulls it so the next
        // activate builds a fresh one.
        mListener=null;
        if (mlocationClient!=null){
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient=null;
    }

    /**
     * Marker for the first fix. It is created in onLocationChanged, removed by the refresh button,
     * and null before the first fix.
     */
    Marker markerTemp = null;
}
