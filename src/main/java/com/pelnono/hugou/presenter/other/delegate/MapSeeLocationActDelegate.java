/*
 * Shows one location on a MapView, with a header holding a title and description, padded down by
 * the status bar height. The host must forward its lifecycle to the map through the mapViewOn*
 * wrappers, as the AMap MapView requires. getMap exposes the underlying map.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderDelegate;
import com.pelnono.hugou.utils.DensityUtils;

public class MapSeeLocationActDelegate extends BaseHeaderDelegate {

    private RelativeLayout rlHeader;
    private MapView mapView;
    private TextView tvLocationTitle;
    private TextView tvLocationDesc;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_map_see_location;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        rlHeader = get(R.id.rl_header);
        tvLocationTitle = get(R.id.tv_location_title);
        tvLocationDesc = get(R.id.tv_location_desc);
        mapView =  get(R.id.map);
        mapView.onCreate(savedInstanceState);
        // The top padding equals the status bar height, so the header is not drawn under the
        // status bar.
        rlHeader.setPadding(0,DensityUtils.getStatusBarHeight(getActivity()),0,0);
    }

    public void setLocation(String title, String desc) {
        tvLocationTitle.setText(title);
        tvLocationDesc.setText(desc);
    }

    public AMap getMap() {
        return mapView.getMap();
    }

    public void mapViewOnResume() {
        mapView.onResume();
    }

    public void mapViewOnDestroy() {
        mapView.onDestroy();
    }

    public void mapViewOnPause() {
        mapView.onPause();
    }

    /**
     * Passes outState through so the map can restore itself later via savedInstanceState in
     * onCreate.
     */
    public void mapViewOnSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }
}
