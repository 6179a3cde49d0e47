/*
 * Address editing screen that combines an AMap map view with fields for place name, area, detail,
 * contact name and phone number. initWidget prepares the map without zoom or location buttons at
 * zoom 18. setCurTeamLocation moves the camera and a single reusable marker to a given point. The
 * other methods are plain getters and setters for the form fields.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.LocationBean;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;

public class EditAddressActDelegate extends BaseHeaderListDelegate {

    private MapView mapView;
    private AMap aMap;
    private TextView mTvAddressPoint;
    private TextView mTvAddressArea;
    private EditText mEtDetail;
    private EditText mEtMobileName;
    private EditText mEtMobielNum;
    private Marker curMarker;

    @Override
    public void initWidget() {
        super.initWidget();
        mapView = (MapView) get(R.id.map);
        // The map view gets the delegate's saved state before its map is fetched.
        mapView.onCreate(savedInstanceState);
        mEtDetail = (EditText) get(R.id.et_address_detail);
        mEtMobileName = (EditText) get(R.id.et_mobile_name);
        mEtMobielNum = (EditText) get(R.id.et_mobile_num);
        mTvAddressPoint = (TextView) get(R.id.tv_edit_address_point_name);
        mTvAddressArea = (TextView) get(R.id.tv_edit_address_point_area);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);//ZoomControlsEnabled不显示缩放按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//不显示默认定位按钮
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
    }
    //当前地址是否可用
    public void setPointCurAddress(boolean isAvailable) {
        setViewGoneOrVisible(isAvailable, R.id.ll_cur_address_container);
        setViewGoneOrVisible(!isAvailable, R.id.tv_edit_cur_address_error);
    }

    public void setPointName(String pointName) {
        mTvAddressPoint.setText(pointName);
    }
    public void setAddressArea(String addressAreStr) {
        mTvAddressArea.setText(addressAreStr);
    }

    public String getPointName() {
        return mTvAddressPoint.getText().toString();
    }

    public void setDetail(String detail) {
        mEtDetail.setText(detail);
    }

    public void setName(String linkman) {
        mEtMobileName.setText(linkman);
    }

    public void setMobile(String mobile) {
        mEtMobielNum.setText(mobile);
    }

    public String getMobileName() {
        return mEtMobileName.getText().toString();
    }

    public String getMobileNum() {
        return mEtMobielNum.getText().toString();
    }

    /**
     * Reads the same detail field as getDetail, so both return the same text.
     */
    public String getStreet() {
        return mEtDetail.getText().toString();
    }

    public String getDetail() {
        return mEtDetail.getText().toString();
    }

    public String getAddressArea() {
        return mTvAddressArea.getText().toString();
    }

    public void setMapHide(){
        mapView.setVisibility(View.GONE);
    }

    /**
     * A null location is ignored. The zoom is reset to 18 and the camera then animates to the point. A
     * single marker is reused and moved; a new one is added only when none exists yet or it was
     * removed.
     */
    public void setCurTeamLocation(LocationBean curLocationBean) {
        if (curLocationBean == null){
            return;
        }
        LatLng latLng = new LatLng(curLocationBean.getLatitude(), curLocationBean.getLongitude());
        // When the map is unavailable, both the camera move and the marker update are skipped.
        if (aMap!=null){
            CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(latLng);
            // The zoom is set instantly, so the animated move that follows always ends at zoom 18.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(18));//重新设置缩放大小
            aMap.animateCamera(cameraUpdate);//重新设置后有动画移动
            if (curMarker == null || curMarker.isRemoved()) {
                MarkerOptions markerOptions = new MarkerOptions();
                // 设置当前位置的标记图标
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map));
                markerOptions.position(latLng);
                curMarker = aMap.addMarker(markerOptions);
            }else {
                curMarker.setPosition(latLng);
            }
        }
    }

    /**
     * Returns the map view so callers can reach it directly.
     */
    public MapView getMapView() {
        return mapView;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_edit_address;
    }

}
