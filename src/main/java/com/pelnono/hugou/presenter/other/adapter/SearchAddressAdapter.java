/*
 * Lists PoiItem search results with the search content highlighted in the title and a composed
 * address line. A tap becomes a result or a new screen, chosen by the from code given at
 * construction. From 71 or 72 builds a UserAddresss, 38 builds a LocationModel and records the
 * item in a per-user recent list, and any other value builds a LocationTable. Each route either
 * hands the object back to the hosting activity under "data" with RESULT_OK and finishes it, or
 * opens an edit screen. The adapter also serves sticky headers, and only rows whose type code
 * equals one of two literal labels show one.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnono.hugou.R;
import com.pelnono.location.model.LocationModel;
import com.pelnono.hugou.model.entity.UserAddresss;
import com.pelnono.hugou.presenter.activity.EditAddressActivity;
import com.pelnono.hugou.presenter.activity.PersonalNormalAddressEditActivity;
import com.pelnono.hugou.presenter.trends.db.table.LocationTable;
import com.pelnono.base.util.KeywordHighlighter;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.thirdlib.stickyheader.StickyHeaderAdapter;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchAddressAdapter extends CommonRecyclerAdapter<PoiItem> implements StickyHeaderAdapter<RecyclerView.ViewHolder> {

    /**
     * Caller-supplied routing code. 71, 72 and 38 are tested in convert, 70 in
     * extendEditAddressAct, and 71 again in personaleAddressResult.
     */
    private int from;

    /**
     * Null until setSearchContent is called. It drives the title highlight and gates whether
     * chatLocation saves the picked item.
     */
    private String searchContent;

    public SearchAddressAdapter(Context context, int layoutId, int from) {
        super(context, layoutId);
        this.from = from;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, PoiItem poiItem, int position) {
        // A null or empty title is passed to the highlighter as "".
        holder.setText(R.id.tv_item_search_name, KeywordHighlighter.INSTANCE.highlightKeyword(ContextCompat.getColor(holder.getActivity(), R.color.color_bg_4e7fff), TextUtils.isEmpty(poiItem.getTitle()) ? "" : poiItem.getTitle(), searchContent));
        holder.setText(R.id.tv_item_search_address, getFullAddress(poiItem));
        holder.setOnClickListener(v -> {
            // 71 and 72 share one builder, which then splits between returning a result and
            // opening an edit screen.
            if (from == 71 || from == 72) {
                personaleAddressResult(holder.getActivity(), poiItem);
            } else if (from == 38) {
                chatLocation(holder.getActivity(), poiItem);
            } else {
                extendEditAddressAct(holder.getActivity(), poiItem);
            }
        }, holder.getConvertView());
    }

    /**
     * Saves the item to the recent list before building the result. The LocationModel carries only
     * the title, the snippet and, if present, the coordinates.
     */
    private void chatLocation(Activity context, PoiItem poiItem) {
        saveSearchList(poiItem);
        LocationModel locationTable = new LocationModel();
        locationTable.setAoiName(poiItem.getTitle());
        locationTable.setAddress(poiItem.getSnippet());
        LatLonPoint pLatLonPoint = poiItem.getLatLonPoint();
        // A missing LatLonPoint leaves the coordinates unset rather than failing.
        if (pLatLonPoint != null) {
            locationTable.setLatitude(pLatLonPoint.getLatitude());
            locationTable.setLongitude(pLatLonPoint.getLongitude());
        }

        Intent intent = new Intent();
        intent.putExtra("data", locationTable);
        context.setResult(Activity.RESULT_OK, intent);
        context.finish();
    }

    /**
     * Copies region names, coordinates, title and snippet into a LocationTable. From 70 returns it
     * to the caller, and any other value opens EditAddressActivity with it.
     */
    private void extendEditAddressAct(Activity activity, PoiItem poiItem) {

        LocationTable locationTable = new LocationTable();
        locationTable.setProvince(poiItem.getProvinceName());
        locationTable.setCity(poiItem.getCityName());
        locationTable.setDistrict(poiItem.getAdName());
        LatLonPoint pLatLonPoint = poiItem.getLatLonPoint();
        if (pLatLonPoint != null) {
            locationTable.setLatitude(pLatLonPoint.getLatitude());
            locationTable.setLongitude(pLatLonPoint.getLongitude());
        }
        locationTable.setPoint(poiItem.getTitle());
        locationTable.setStreet(poiItem.getSnippet());

        if (from == 70) {
            Intent intent = new Intent();
            intent.putExtra("data", locationTable);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            EditAddressActivity.startActivity(activity, true, locationTable, 25);
        }

    }

    /**
     * Joins province, city, district and snippet, dropping repeated levels. For example, province
     * X, city X and district Y give X+Y+snippet, and if the district is also X only X+snippet
     * remains.
     */
    private String getFullAddress(PoiItem poiItem) {
        // When the province is empty, all four parts are concatenated as they are. Java string
        // concatenation writes a null part as "null".
        if (ObjectUtils.isEmpty(poiItem.getProvinceName())) {//当前数据是没有的
            return poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet();
        } else {
            if (poiItem.getProvinceName().equals(poiItem.getCityName())) {//假如省份城市都是同级别的显示省份区
                if (poiItem.getProvinceName().equals(poiItem.getAdName())) {//如果省份区级别相同显示区
                    return poiItem.getAdName() + poiItem.getSnippet();
                } else {
                    return poiItem.getProvinceName() + poiItem.getAdName() + poiItem.getSnippet();
                }
            } else {
                return poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet();
            }
        }
    }

    /**
     * Fills a UserAddresss like the LocationTable builder. From 71 returns it, and anything else
     * (here 72) opens PersonalNormalAddressEditActivity.
     */
    private void personaleAddressResult(Activity activity, PoiItem poiItem) {
        UserAddresss userAddresss = new UserAddresss();
        userAddresss.setProvince(poiItem.getProvinceName());
        userAddresss.setCity(poiItem.getCityName());
        userAddresss.setDistrict(poiItem.getAdName());

        LatLonPoint pLatLonPoint = poiItem.getLatLonPoint();
        if (pLatLonPoint != null) {
            userAddresss.setLatitude(pLatLonPoint.getLatitude());
            userAddresss.setLongitude(pLatLonPoint.getLongitude());
        }
        userAddresss.setStreet(poiItem.getSnippet());
        userAddresss.setPoint(poiItem.getTitle());

        if (from == 71) {

            Intent intent = new Intent();
            intent.putExtra("data", userAddresss);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();

        } else {
            PersonalNormalAddressEditActivity.startActivity(activity, true, userAddresss, 25);
        }
    }

    /**
     * Keeps a most-recent-first JSON list of at most three PoiItems in preferences under
     * "im_search_list", keyed by the user id. It runs only when the search content is non-empty.
     */
    private void saveSearchList(PoiItem poiItem) {

        if (!TextUtils.isEmpty(searchContent)) {
            String str = PreferenceUtils.getObject("im_search_list", String.valueOf(PreferenceUtils.getUserId()), String.class);
            Type listType = new TypeToken<ArrayList<PoiItem>>() {
            }.getType();
            // Missing stored text parses to null, which becomes an empty list below.
            List<PoiItem> datas = new Gson().fromJson(str, listType);
            if (datas == null) {
                datas = new ArrayList<>();
            }
            // Stored [a, b, c] plus a new d gives [d, a, b]. No duplicate check is done, so
            // picking the same item twice stores it twice.
            datas.add(0, poiItem);
            if (datas.size() > 3) {
                datas = datas.subList(0, 3);
            }
            PreferenceUtils.put("im_search_list", String.valueOf(PreferenceUtils.getUserId()), GsonUtils.toJson(datas));
        }
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    /**
     * Rows whose type code is one of the two labels get their own position as header id, and all
     * other rows return -1.
     */
    @Override
    public long getHeaderId(int position) {
        String typeCode = mDatas.get(position).getTypeCode();
        if ("搜索记录".equals(typeCode) || "历史位置".equals(typeCode)) {
            return position;
        }
        return -1;
    }

    /**
     * The header is a bare holder around view_header. onBindHeaderViewHolder casts itemView to
     * TextView, so that layout's root must be a TextView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        return holder;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        String typeCode = mDatas.get(position).getTypeCode();
        // An empty type code returns before any visibility change, leaving the header view as it
        // was.
        if (TextUtils.isEmpty(typeCode)) return;
        if ("搜索记录".equals(typeCode) || "历史位置".equals(typeCode)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(typeCode);
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
