/*
 * A map screen lets the user pick a place and hands it back to the caller as a LocationModel.
 * Location fixes arrive on two clients: mlocationClient, which the map starts through the
 * LocationSource activate/deactivate calls, and mLocationClient, which initAmap rebuilds when the
 * network comes back and which reports to MyAMapLocationListener. Each successful fix refreshes
 * aMapLocation, myLocation and selectPoi, updates the current-address row and starts an async
 * nearby POI search; the results fill the delegate's list. Save returns either selectPoi or the
 * delegate's selected item under the "data" extra with RESULT_OK. A result from the address search
 * screen replaces selectPoi and reruns the nearby search around it.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ActivityUtils;
import com.yh.app_core.log.Logger;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.ConfirmCallback;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.location.model.LocationModel;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.MapLocationActDelegate;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.NetworkUtils2;
import com.pelnono.hugou.utils.LocationUtils;
import com.pelnono.hugou.widget.dialog.TipDialog;

import java.util.ArrayList;
import java.util.List;

public class MapLocationActivity extends BaseActivity<MapLocationActDelegate> implements AMapLocationListener, LocationSource, PoiSearch.OnPoiSearchListener {

    /**
     * Request code for the system location settings screen. onActivityResult only looks at it when
     * the result code is not RESULT_OK.
     */
    private static final int REQUEST_LOACTION_CODE = 1315;
    /**
     * Request code for SearchAddressActivity. An OK result carries a LocationModel under the
     * "data" extra.
     */
    private static final int REQUEST_SEARCH_ADDRESS_CODE = 38;

    /**
     * Pin for a picked point that is not the own-location point. When it has been removed,
     * setCurTeamLocation adds a new one instead of moving it.
     */
    Marker marker;
    /**
     * Last fix passed to either listener. The activity's own callback stores it before any check,
     * so it may hold a failed fix; the current-location click checks the error code again for that
     * reason.
     */
    private AMapLocation aMapLocation;
    /**
     * Prompt that sends the user to the system location settings; it is built in initValue.
     */
    private TipDialog dialog;

    @Override
    protected Class<MapLocationActDelegate> getDelegateClass() {
        return MapLocationActDelegate.class;
    }

    /**
     * Starts the screen without a request code, so no selection comes back to the caller.
     */
    public static void startActivity() {
        ActivityUtils.startActivity(MapLocationActivity.class);
    }

    public static void startActivityForResult(Activity curActivity, int requestCode) {
        Intent intent = new Intent(curActivity, MapLocationActivity.class);
        curActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Copies the list into an ArrayList so it goes in as a Serializable extra under "list". A null
     * list puts a null extra.
     */
    public static void startActivityForResult(Activity curActivity, List<PoiItem> curPoiItemList, int requestCode) {
        Intent intent = new Intent(curActivity, MapLocationActivity.class);
        intent.putExtra("list", curPoiItemList == null ? null : new ArrayList<PoiItem>(curPoiItemList));
        curActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.showLeft();
        // Guard so the map is fetched and styled only once here; onNetChange fetches and styles it
        // again later.
        if (aMap == null) {
            aMap = viewDelegate.getMapView().getMap();
            setUpMap();
        }
        setTitle(R.string.app_map);
        viewDelegate.showLeftAndTitle(R.string.app_map);
        viewDelegate.setBackText(preTitle);
    }

    @Override
    protected void initValue() {
        super.initValue();
        dialog = new TipDialog(viewDelegate.getActivity());
        dialog.setTitle(R.string.pop_title_normal);
        dialog.setMessage(R.string.loaction_tip);
        // Confirming opens location settings under REQUEST_LOACTION_CODE, so returning from
        // settings lands in onActivityResult.
        dialog.setConfirmCallback(new ConfirmCallback() {
            @Override
            public void callBack() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, REQUEST_LOACTION_CODE);
            }
        });
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Map taps reported by the delegate move the camera and the pick marker to the tapped
        // point.
        viewDelegate.setClickCallback(new ResultCallback<LatLng>() {
            @Override
            public void callBack(LatLng latLng) {
                setCurTeamLocation(latLng);
            }
        });
        viewDelegate.setOnClickListener(this,
                R.id.tv_search_hint_text,
                R.id.ll_curent_addresss,
                R.id.ll_btn_save,
                R.id.ll_more,
                R.id.rllt_smart_normal,
                R.id.img_map_nearby);
    }

    @Override
    public void onClick(View view) {
        // The nearby toggle is handled before the ClickUtils check, so fast repeat taps on it are
        // never dropped. All other ids return early when isValidClick rejects the click.
        if (view.getId() == R.id.img_map_nearby) {
            viewDelegate.setNearbyShow();
            return;
        }
        if (!ClickUtils.isValidClick(view)) {
            return;
        }
        super.onClick(view);
        switch (view.getId()) {
            // Current location needs network and enabled location services. Otherwise it shows a
            // toast or the settings dialog and returns. It then pushes the last fix to the map's
            // listener and rebuilds selectPoi from it.
            case R.id.rl_current_location:
                if (!NetworkUtils2.isConnected(viewDelegate.getActivity())) {
                    ToastUtils.show(getString(R.string.error_net_hint));
                    return;
                }
                LocationUtils.getInstance().checkPermission(viewDelegate.getActivity());
                if (!LocationUtils.getInstance().isLocationEnabled(this)) {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                    return;
                }
                if (mListener != null) {
                    mListener.onLocationChanged(aMapLocation);
                }
                // When there is no fix yet, or the fix has a nonzero error code, the selection and
                // camera are left unchanged.
                if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                    return;
                }
                // The AOI name falls back to the POI name when it is empty; all three fix handlers
                // use the same rule.
                String aoiName = TextUtils.isEmpty(aMapLocation.getAoiName()) ? aMapLocation.getPoiName() : aMapLocation.getAoiName();
                myLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                selectPoi = new LocationModel();
                selectPoi.setLongitude(aMapLocation.getLongitude());
                selectPoi.setLatitude(aMapLocation.getLatitude());
                selectPoi.setAddress(aMapLocation.getAddress());
                selectPoi.setAoiName(aoiName);
                viewDelegate.setCurrent(aoiName, aMapLocation.getAddress());
                setCurTeamLocation(myLocation);
                break;
            case R.id.ll_curent_addresss:
                viewDelegate.setCurrentSelect(selectPoi);
                break;
            case R.id.tv_search_hint_text:
                SearchAddressActivity.startActivityForResult(viewDelegate.getActivity(), REQUEST_SEARCH_ADDRESS_CODE);
                break;
            // Save needs network. The delegate decides which source is returned: selectPoi when
            // the current row is selected, otherwise its own selected list item. When that source
            // is null, a toast is shown and the screen stays open.
            case R.id.ll_btn_save:
                if (!NetworkUtils2.isConnected(viewDelegate.getActivity())) {
                    ToastUtils.show(getString(R.string.error_net_hint));
                    return;
                }
                if (viewDelegate.getIsSelectCurrent()) {
                    if (selectPoi == null) {
                        ToastUtils.show("未定位到地址,请稍后重试");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("data", selectPoi);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    LocationModel selectItem = viewDelegate.getSelect();
                    if (selectItem == null) {
                        ToastUtils.show("未定位到地址,请稍后重试");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("data", selectItem);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The extra is cast to LocationModel and read at once, so a search result without it
            // would fail here. It replaces selectPoi, which is then shown, selected and used as
            // the centre of a new search.
            if (requestCode == REQUEST_SEARCH_ADDRESS_CODE && data != null) {
                selectPoi = (LocationModel) data.getSerializableExtra("data");
                viewDelegate.setCurrent(selectPoi.getAoiName(), selectPoi.getAddress());
                viewDelegate.setCurrentSelect(selectPoi);
                // The keyword, type and city are all empty, so the search is limited only by the
                // bound around the point. The bound has a 10000-metre radius and returns up to 20
                // items per page.
                PoiSearch.Query query = new PoiSearch.Query("", "", "");
                query.setPageSize(20);
                PoiSearch poiSearch = new PoiSearch(viewDelegate.getActivity(), query);
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(selectPoi.getLatitude(), selectPoi.getLongitude()), 10000));
                poiSearch.setOnPoiSearchListener((PoiSearch.OnPoiSearchListener) viewDelegate.getActivity());
                poiSearch.searchPOIAsyn();
            }
        } else if (requestCode == REQUEST_LOACTION_CODE) {
            if (LocationUtils.getInstance().isLocationEnabled(this) && aMap != null) {
                aMap.setMyLocationEnabled(true);
            }
        }
    }

    /**
     * Styles the own-location dot with a custom icon and a fully transparent accuracy circle
     * (alpha 0). The later myLocationType call sets the type that is used. Registering this
     * activity as the location source and turning on my-location makes the map call activate. The
     * zoom starts at 18.
     */
    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location));
        myLocationStyle.myLocationType(5);
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.strokeWidth(1.0f);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setLocationSource(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);//不允许放大缩小
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
    }

    /**
     * Any earlier mLocationClient is stopped and destroyed before it is replaced, so repeated
     * network changes do not leave several clients running. The options ask for a single latest
     * fix with an address.
     */
    private void initAmap(final Activity context) {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setMockEnable(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // A failure while setting the interval is only logged, and location still starts.
        try {
            mLocationOption.setInterval(5000);
        } catch (Throwable e) {
            Logger.error(e.getMessage());
        }
        mLocationClient.startLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewDelegate.getMapView().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewDelegate.getMapView().onPause();
        // Stops and destroys mlocationClient and drops the map listener. The next activate builds
        // a fresh client.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewDelegate.getMapView().onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map view is torn down first, then mLocationClient, and the base class last.
        // mlocationClient has already been released in onPause.
        viewDelegate.getMapView().onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    /**
     * Callback for mlocationClient. Only a successful fix with a map listener present updates the
     * selection, the header and the nearby search, and draws the own-location dot; this path does
     * not move the camera. A failed fix is logged with its code and info.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                double latitude = aMapLocation.getLatitude();
                double longitude = aMapLocation.getLongitude();
                myLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                selectPoi = new LocationModel();
                selectPoi.setLongitude(aMapLocation.getLongitude());
                selectPoi.setLatitude(aMapLocation.getLatitude());
                selectPoi.setAddress(aMapLocation.getAddress());
                String aoiName = TextUtils.isEmpty(aMapLocation.getAoiName()) ? aMapLocation.getPoiName() : aMapLocation.getAoiName();
                selectPoi.setAoiName(aoiName);
                viewDelegate.setCurrent(aoiName, aMapLocation.getAddress());
                PoiSearch.Query query = new PoiSearch.Query("", "", "");
                query.setPageSize(20);
                PoiSearch poiSearch = new PoiSearch(this, query);
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 10000));
                poiSearch.setOnPoiSearchListener(this);
                poiSearch.searchPOIAsyn();
                mListener.onLocationChanged(aMapLocation);
            } else {
                String errText = "error," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
        // Stops mlocationClient after every callback, successful or not, so each activate gives at
        // most one fix from this client.
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
        }
    }

    private LatLng myLocation = null;

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    /**
     * Centres the camera on the point and sets zoom to 18.
     */
    private void setCurTeamLocation(LatLng latLng) {
        if (aMap == null || latLng == null) {
            return;
        }
        CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(latLng);
        aMap.animateCamera(cameraUpdate);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));

        // A point exactly equal to myLocation removes the pin, since the own-location dot already
        // marks it. Example: a tap at (30.1, 120.2) while myLocation is (30.0, 120.0) places the
        // pin; pressing current location then removes it, and the next tap adds a new pin.
        if (myLocation != null && myLocation.latitude == latLng.latitude && myLocation.longitude == latLng.longitude) {
            if (marker != null) {
                marker.remove();
            }
            return;
        }
        if (marker != null && !marker.isRemoved()) {
            marker.setPosition(latLng);
        } else {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map));
            markerOptions.position(latLng);
            marker = aMap.addMarker(markerOptions);
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption = null;
    private AMap aMap;

    /**
     * Only result code 1000 with a non-null result reaches the delegate; any other code leaves the
     * list unchanged.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        if (i != 1000 || poiResult == null) {
            return;
        }
        PoiSearch.Query poiQuery = poiResult.getQuery();
        ArrayList<PoiItem> poiItems = poiResult.getPois();
        viewDelegate.setPoiSearched(poiItems);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Client owned by initAmap and onDestroy. It is separate from mlocationClient, which activate
     * and deactivate manage.
     */
    AMapLocationClient mLocationClient = null;

    /**
     * Listener for mLocationClient; it is created with the activity, so initAmap can attach it at
     * any time.
     */
    private MyAMapLocationListener mLocationListener = new MyAMapLocationListener();

    /**
     * The current-location candidate. Every successful fix overwrites it, so a fix that arrives
     * after a search result replaces the searched place.
     */
    private LocationModel selectPoi;

    @Override
    public void onNetChange(boolean hasNet) {
        super.onNetChange(hasNet);
        if (viewDelegate != null && hasNet) {
            viewDelegate.getRootView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initAmap(viewDelegate.getActivity());
                    aMap = viewDelegate.getMapView().getMap();
                    setUpMap();
                }
            }, 300);
        }
    }

    @Override
    protected boolean isRegisterNetChangeListener() {
        return true;
    }

    /**
     * Ignores null or failed fixes. It pushes the fix to the map, refreshes the shared state and
     * moves the camera to it, which also removes the pin because the point equals myLocation. The
     * header is updated only when a name was found.
     */
    public class MyAMapLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation amapLocationt) {
            if (amapLocationt == null || amapLocationt.getErrorCode() != 0) {
                return;
            }
            if (mListener != null) {
                mListener.onLocationChanged(amapLocationt);
            }
            aMapLocation = amapLocationt;
            String aoiName = TextUtils.isEmpty(amapLocationt.getAoiName()) ? amapLocationt.getPoiName() : amapLocationt.getAoiName();
            myLocation = new LatLng(amapLocationt.getLatitude(), amapLocationt.getLongitude());
            selectPoi = new LocationModel();
            selectPoi.setLongitude(amapLocationt.getLongitude());
            selectPoi.setLatitude(amapLocationt.getLatitude());
            selectPoi.setAddress(amapLocationt.getAddress());
            selectPoi.setAoiName(aoiName);
            if (!TextUtils.isEmpty(aoiName)) {
                viewDelegate.setCurrent(aoiName, amapLocationt.getAddress());
            }
            setCurTeamLocation(myLocation);
            PoiSearch.Query query = new PoiSearch.Query("", "", "");
            query.setPageSize(20);
            // The listener is the delegate's activity cast to a POI search listener, so results go
            // wherever that activity handles them.
            PoiSearch poiSearch = new PoiSearch(viewDelegate.getActivity(), query);
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(amapLocationt.getLatitude(), amapLocationt.getLongitude()), 10000));
            poiSearch.setOnPoiSearchListener((PoiSearch.OnPoiSearchListener) viewDelegate.getActivity());
            poiSearch.searchPOIAsyn();
            if (mListener != null) {
                mListener.onLocationChanged(aMapLocation);
            }
        }
    }

}
