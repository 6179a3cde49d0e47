/*
 * Address search screen that runs an AMap POI search on each text change, limited to the located
 * city, and fills a list adapter with the hits. The caller's from code comes from the intent, is
 * passed to the adapter and also serves as the request code. It also picks what the empty box
 * shows: stored search history when it is 38, otherwise an empty state. Stale search replies are
 * dropped by comparing them with lastQuery. An OK result from a nested screen is passed back to
 * the caller unchanged, and then this screen closes.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.other.adapter.SearchAddressAdapter;
import com.pelnono.hugou.presenter.other.delegate.SearchAddressActDelegate;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.NetworkUtils2;
import com.pelnono.thirdlib.decoration.HeaderItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * desc ：搜索附近的位置
 */
public class SearchAddressActivity extends BaseLocationActivity<SearchAddressActDelegate> implements TextWatcher, PoiSearch.OnPoiSearchListener {

    private SearchAddressAdapter searchAddressAdapter;
    GetUserInfo userInfo;
    /**
     * Search region; filled from the location fix and reset to "" when location fails, so it is ""
     * until a fix arrives.
     */
    private String city = "";
    private int from = 0;
    /**
     * Makes the offline toast show only once per run of offline searches; a search made online
     * resets it.
     */
    boolean isNotNetTip = false;
    /**
     * Untrimmed text of the most recent search, compared against each reply's query string.
     */
    private String lastQuery;

    @Override
    protected Class<SearchAddressActDelegate> getDelegateClass() {
        return SearchAddressActDelegate.class;
    }

    @Override
    protected void setupComponent() {
        // Fills userInfo through SearchAddressActivity_MembersInjector.
        getChildViewComponent().inject(this);
    }

    public static void startActivityForResult(Activity activity, int from) {
        Intent intent = new Intent(activity, SearchAddressActivity.class);
        intent.putExtra("from", from);
        // The same from value is both the extra and the request code, so the caller gets that
        // number back in onActivityResult.
        activity.startActivityForResult(intent, from);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Defaults to 0 when the extra is missing.
        from = getIntent().getIntExtra("from", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        setLocationFn();
        setTitle(R.string.search);
        viewDelegate.showLeftAndTitle(R.string.search);
        viewDelegate.setBackText(preTitle);
        viewDelegate.setEmptyMsg(R.string.search_empty);
    }

    @Override
    protected boolean isNeedCheckAuthority() {
        return false;
    }

    @Override
    protected void initValue() {
        super.initValue();
        searchAddressAdapter = new SearchAddressAdapter(this, R.layout.item_search_address, from);
        viewDelegate.setAdapter(searchAddressAdapter);
        // The decoration is built on the same adapter whose data setEmptyList and onPoiSearched
        // replace.
        HeaderItemDecoration headerItemDecoration = new HeaderItemDecoration(searchAddressAdapter);
        viewDelegate.addItemDecoration(headerItemDecoration);
        // Shows the empty-box content before any typing.
        setEmptyList();
    }

    /**
     * For from 38, reads a JSON list of PoiItem stored under "im_search_list" for the current user
     * id; a missing value parses to null and leaves the list empty. The first stored item gets a
     * fixed type code before the list is shown.
     */
    private void setEmptyList() {
        if (38 == from) {
            List noNullList = new ArrayList();
            String searchAddressHistory = PreferenceUtils.getObject("im_search_list", String.valueOf(PreferenceUtils.getUserId()), String.class);
            Type type2 = new TypeToken<ArrayList<PoiItem>>() {
            }.getType();
            List<PoiItem> list = new Gson().fromJson(searchAddressHistory, type2);
            if (list != null && !list.isEmpty()) {
                list.get(0).setTypeCode("\u641c\u7d22\u8bb0\u5f55");
                noNullList.addAll(list);
            }
            searchAddressAdapter.setDatas(noNullList);
        } else {
            // Other callers get view state 1, the state onPoiSearched also uses when there is
            // nothing to list.
            viewDelegate.setViewState(1);
            searchAddressAdapter.setDatas(new ArrayList<>());
        }
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The trimmed text decides whether to search, but the untrimmed text is sent as the query;
        // e.g. " cafe" searches " cafe", while "  " shows the empty-box content.
        String searchText = s.toString().trim();
        if (!TextUtils.isEmpty(searchText)) {
            // 第二个参数默认代表综合查询，第三个参数表示POI搜索区域，空字符串代表全国
            lastQuery = s.toString();
            PoiSearch.Query query = new PoiSearch.Query(s.toString(), "", city);
            query.setPageSize(10); // 设置每页返回的POI的数量
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // The search starts before the network check, so an offline search is still sent and
            // only adds the toast.
            poiSearch.searchPOIAsyn(); // 异步查询数据
            if (!NetworkUtils2.isNetworkAvailable(viewDelegate.getActivity())) {
                if (!isNotNetTip) {
                    isNotNetTip = true;
                    ToastUtils.showToast(getString(R.string.error_net_hint));
                }
            } else {
                isNotNetTip = false;
            }
        } else {
            setEmptyList();
        }
        // The trimmed text is passed even when it is empty.
        searchAddressAdapter.setSearchContent(searchText);
    }

    @Override
    public void afterTextChanged(Editable s) {
        Logger.info(s.toString());
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // A reply for text other than the latest query is ignored.
        if (rCode == 1000 && poiResult.getQuery() != null && !poiResult.getQuery().getQueryString().equals(lastQuery)) return;
        // A reply that comes after the box was cleared falls to the else branch and empties the
        // list.
        if (rCode == 1000 && !viewDelegate.isEmptyInputText()) {// 解析result获取POI信息
            List<PoiItem> list = poiResult.getPois();
            // View state 0 when there are hits, 1 when the hit list is empty.
            viewDelegate.setViewState(list.isEmpty() ? 1 : 0);
            searchAddressAdapter.setDatas(list);
        } else {
            viewDelegate.setViewState(1);
            searchAddressAdapter.setDatas(new ArrayList<>());
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
        Logger.info(rCode + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Forwards the nested screen's data unchanged; any result other than OK keeps this
            // screen open.
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void setLocationFail() {
        city = "";
    }

    @Override
    protected void setLocationSuccess() {
        city = aMapLocation.getCity();
    }
}
