/*
 * Paged pull-to-refresh list presenter built on BaseListFragment. A pull-down resets curPage to
 * mInitPage, and a load-more increments it. Both paths then call loadMore, which checks the
 * network and hands off to the subclass's getData. Results return through the CommonCallback
 * methods to setList, which either replaces or appends to mList and pushes it to the adapter.
 * After each load, setList enables or disables load-more and stops the delegate's indicators.
 */
package com.pelnono.hugou.presenter.base;

import com.pelnono.http.entity.CommonEntityPage;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePullRefreshListFragment<T, V extends BaseRecyclerRefreshListDelegate> extends
        BaseListFragment<V> implements CommonCallback<CommonEntityPage<T>> {
    /**
     * Holds every page loaded since the last refresh, and is cleared only in setList when
     * curIsRefresh is true.
     */
    protected List<T> mList = new ArrayList<T>();
    /**
     * Set in loadMore as curPage * limit; for example, page 2 with limit 30 gives 60.
     */
    protected int offset = 0;
    protected int mInitPage = 1;
    protected int curPage = 1;
    protected int limit = 30;
    /**
     * When true, the next result replaces mList; when false, it is appended.
     */
    protected boolean curIsRefresh = true;
    protected boolean isFirstOrPull= true;
    private MultiItemTypeAdapter<T> adapter;

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initValue() {
        super.initValue();
        viewDelegate.initValue();
        // The adapter must be assigned here before any setList call, because setList uses it.
        adapter=getAdapter();
        viewDelegate.setAdapter(adapter);
    }

    protected abstract MultiItemTypeAdapter getAdapter();



    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // A pull-down restarts from mInitPage through reset.
        viewDelegate.setRreshOrLoadListener(refreshLayout -> {
            curIsRefresh = true;
            isFirstOrPull=true;
            reset();
        }, loadMoreLayout -> {
            // With curIsRefresh false, loadMore advances curPage before fetching.
            curIsRefresh=false;
            loadMore();
        });
    }

    @Override
    protected void onLazyLoad() {
        if (viewDelegate == null)
            return;
        // When the delegate's reset flag is set, the first page loads directly; otherwise the
        // delegate is asked to start its own auto refresh.
        if (viewDelegate.reset)
            reset();
        else
            viewDelegate.setAutoRefresh();
    }

    protected void reset() {
        if (getActivity().isFinishing()||viewDelegate==null)
            return;
        curPage = mInitPage;
        curIsRefresh = true;
        loadMore();
    }

    /**
     * 加载更多
     */
    protected void loadMore() {
        // When offline, state 1 is set only if nothing has been loaded, and the indicators are
        // still completed.
        if (!viewDelegate.havaNet()) {
            if (mList == null || mList.size() == 0)
                viewDelegate.setViewState(1);
            loadComplete();
            return;
        }
        // For example, after a refresh curPage is 1, so the first load-more makes it 2.
        if (!curIsRefresh)
            curPage++;
        offset = curPage * limit;
        getData();
    }

    protected abstract void getData();

    protected void setList(List<T> list) {
        // A null list is handled as a load error.
        if (list == null) {
            loadErrorResult();
            return;
        }
        if (curIsRefresh) {
            mList.clear();
            adapter.clearData();
            if (list.size()==0)
                viewDelegate.setViewState(1);
            else
                viewDelegate.setViewState(0);
        }

        mList.addAll(list);
        adapter.setDatas(mList);

        // 判断是否还有更多数据
        if (!haveMoreOrNot(list))
            viewDelegate.setCanLoadMore(false);
        else
            viewDelegate.setBoth();
        loadComplete();
        // In reset mode, pull-to-refresh is turned off once data has arrived.
        if(viewDelegate.reset)
            viewDelegate.setCanRefresh(false);
        doAfterReceive();
    }

    /**
     * 加载完成
     */
    protected void loadComplete() {
        if(viewDelegate==null)
            return;
        viewDelegate.complete();
    }

    /**
     * 请求有没有更多数据
     * @return  true为 有更多
     */
    protected boolean haveMoreOrNot(List list) {
        return list.size() >= limit;
    }

    /**
     * 请求数据出现错误
     */
    public void loadErrorResult() {
        if(viewDelegate==null)
            return;
        viewDelegate.complete();
        viewDelegate.setViewState(1);
    }

    @Override
    public void onSuccess(CommonEntityPage<T> response, String method) {
        // setList is not called when the response data is null.
        if(response.getData()!=null){
            setList(response.getData().getList());
        }

    }

    @Override
    public void onError(String message) {
        loadComplete();
        if(viewDelegate==null)
            return;
        // State 1 is set if nothing has been loaded yet, and state 2 otherwise, which keeps the
        // existing items in the list.
        viewDelegate.setViewState(mList.size()==0?1:2);
        ToastUtils.show(message);

    }

    /**
     * 請求數據后操作
     */
    protected void doAfterReceive(){

    }

    protected void doAfterDataSet(){


    }

}
