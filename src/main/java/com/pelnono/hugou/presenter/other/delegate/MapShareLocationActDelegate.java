/*
 * Sets up a shared-location map screen: a MapView, a header padded below the status bar and a
 * recycler list of users. It also appends one fixed menu entry to the inherited headEntities list.
 * Callers get the header and map through getters and must drive the map's lifecycle themselves.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import com.amap.api.maps.MapView;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;
import com.pelnono.hugou.utils.DensityUtils;

public class MapShareLocationActDelegate extends BaseRecyclerRefreshListDelegate {
    private RelativeLayout rlHeader;
    private MapView mapView;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_map_share_location;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        rlHeader = get(R.id.rl_header);
        mapView =  get(R.id.map);
        mapView.onCreate(savedInstanceState);
        rlHeader.setPadding(0,DensityUtils.getStatusBarHeight(getActivity()),0,0);
        // Appended on every initWidget call, so running initWidget twice would add the entry
        // twice.
        headEntities.add(new HeadEntity(R.string.app_all_map_member, R.string.iconfont_business_card));
    }

    public View getHeaderView() {
        return rlHeader;
    }

    public MapView getMapView() {
        return mapView;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rlv_users;
    }

    @Override
    public int getRefreshViewId() {
        return 0;
    }
}
