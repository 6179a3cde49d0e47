/*
 * Backs a location picker built on an AMap MapView. A current-location row with its own checkbox
 * sits above a list of POI rows, each with a checkbox. Picking a row or the current location first
 * unchecks everything via setOtherNoChecked, then checks its own box and passes the coordinate to
 * the optional click callback. getSelect reads back the checked POI by matching row index to the
 * stored list, and setNearbyShow toggles the nearby panel.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.location.model.LocationModel;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;

import java.util.List;

public class MapLocationActDelegate extends BaseHeaderListDelegate {
    private CheckBox cbCurrentDo;
    private TextView tvCurrentTitle;
    private TextView tvCurrentAddress;
    private MapView mapView;
    /**
     * Kept in the same order as the rows in ll_list_box, since getSelect looks up the POI by row
     * index.
     */
    private List<PoiItem> poisList;
    private ImageView mImgMapNearby;
    private LinearLayout mLlNearby;
    /**
     * Starts true, so the first setNearbyShow call hides the panel.
     */
    private boolean isShowNearby = true;

    public void setClickCallback(ResultCallback<LatLng> clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * Optional; row and current-location clicks skip the call while it is null.
     */
    private ResultCallback<LatLng> clickCallback;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_map_location;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        tvCurrentTitle = get(R.id.tv_current_title);
        tvCurrentAddress = get(R.id.tv_current_address);
        cbCurrentDo = get(R.id.cb_current_do);
        mapView = get(R.id.map);
        // The MapView needs the saved state forwarded on creation before it can be used.
        mapView.onCreate(savedInstanceState);
        mImgMapNearby = get(R.id.img_map_nearby);
        mLlNearby = get(R.id.ll_nearby);
    }

    public void setPoiSearched(List<PoiItem> list) {
        poisList = list;
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        LinearLayout llyBox = get(R.id.ll_list_box);
        // Old rows are removed first so the rows stay aligned with the new poisList. An empty list
        // leaves the box empty.
        if (llyBox.getChildCount() > 0) {
            llyBox.removeAllViews();
        }
        for (final PoiItem item : list) {
            View layout = layoutInflater.inflate(R.layout.item_map_address, null);
            LinearLayout ll = (LinearLayout) layout.findViewById(R.id.ll_item);
            TextView tvTitle = (TextView) ll.findViewById(R.id.tv_title);
            TextView tvDesc = (TextView) ll.findViewById(R.id.tv_desc);
            LinearLayout llAddress = (LinearLayout) ll.findViewById(R.id.ll_address_item);
            CheckBox checkBox = (CheckBox) ll.findViewById(R.id.cb_value);
            // The lambda captures this row's item and checkbox, so each click reports its own
            // POI's latitude and longitude.
            llAddress.setOnClickListener(v -> {
                setOtherNoChecked();
                checkBox.setChecked(true);
                if (clickCallback != null) {
                    LatLng latLng = new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
                    clickCallback.callBack(latLng);
                }
            });
            tvTitle.setText(item.getTitle());
            tvDesc.setText(item.getSnippet());
            // Rows must be LinearLayouts, because setOtherNoChecked and getSelect cast each child
            // of the box to one.
            llyBox.addView(ll);
        }
    }

    private void setOtherNoChecked() {
        cbCurrentDo.setChecked(false);
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        LinearLayout llyBox = get(R.id.ll_list_box);
        if (llyBox.getChildCount() > 0) {
            int childs = llyBox.getChildCount();
            for (int i = 0; i < childs; i++) {
                LinearLayout layout = (LinearLayout) llyBox.getChildAt(i);
                CheckBox checkBox = (CheckBox) layout.findViewById(R.id.cb_value);
                checkBox.setChecked(false);
            }
        }
    }

    public void setCurrent(String title, String address) {
        tvCurrentTitle.setText(title);
        tvCurrentAddress.setText(address);
    }

    /**
     * Checks the current-location box even when the model is null. The callback fires only when
     * both a model and a callback exist.
     */
    public void setCurrentSelect(LocationModel mapLocationModel) {
        setOtherNoChecked();
        cbCurrentDo.setChecked(true);
        if (mapLocationModel != null && clickCallback != null) {
            LatLng latLng = new LatLng(mapLocationModel.getLatitude(), mapLocationModel.getLongitude());
            clickCallback.callBack(latLng);
        }
    }

    public boolean getIsSelectCurrent() {
        return cbCurrentDo.isChecked();
    }

    /**
     * Returns a new model for the first checked POI row, or null when none is checked or there are
     * no rows. The current-location box is not considered here; see getIsSelectCurrent.
     */
    public LocationModel getSelect() {
        LocationModel mapLocationModel = new LocationModel();
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        LinearLayout llyBox = get(R.id.ll_list_box);
        if (llyBox.getChildCount() > 0) {
            int childs = llyBox.getChildCount();
            for (int i = 0; i < childs; i++) {
                LinearLayout layout = (LinearLayout) llyBox.getChildAt(i);
                CheckBox checkBox = (CheckBox) layout.findViewById(R.id.cb_value);
                if (checkBox.isChecked()) {
                    PoiItem poiItem = poisList.get(i);
                    mapLocationModel.setAoiName(poiItem.getTitle());
                    mapLocationModel.setAddress(poiItem.getSnippet());
                    mapLocationModel.setLatitude(poiItem.getLatLonPoint().getLatitude());
                    mapLocationModel.setLongitude(poiItem.getLatLonPoint().getLongitude());
                    return mapLocationModel;
                }
            }
        }
        return null;
    }

    public MapView getMapView() {
        return mapView;
    }

    public void setNearbyShow() {
        isShowNearby = !isShowNearby;
        mLlNearby.setVisibility(isShowNearby ? View.VISIBLE : View.GONE);
        mImgMapNearby.setBackgroundResource(isShowNearby ? R.drawable.map_bar_arrow_up : R.drawable.map_bar_arrow_down);
    }
}
