package com.pelnono.hugou.presenter.base;

import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the title-bar fragments (BaseFragment) with a pull-to-refresh list: pulling down
 * reloads from the first page, pulling up loads the next one (getData reads curPage and limit and
 * hands its rows to setList), as BasePullRefreshListFragment does on the list title bar.
 */
public abstract class BasePullRefreshFragment<T, V extends BaseRecyclerRefreshDelegate> extends BaseFragment<V> {
    protected List<T> mList = new ArrayList<T>();
    protected int mInitPage = 1;
    protected int curPage = 1;
    protected int limit = 30;
    protected boolean curIsRefresh = true;
    private MultiItemTypeAdapter<T> adapter;

    protected abstract MultiItemTypeAdapter getAdapter();

    protected abstract void getData();

    @Override
    protected void initValue() {
        super.initValue();
        viewDelegate.initValue();
        adapter = getAdapter();
        viewDelegate.setAdapter(adapter);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setRreshOrLoadListener(refreshLayout -> reset(), loadMoreLayout -> {
            curIsRefresh = false;
            loadMore();
        });
    }

    @Override
    protected void onLazyLoad() {
        if (viewDelegate == null)
            return;
        if (viewDelegate.reset)
            reset();
        else
            viewDelegate.setAutoRefresh();
    }

    protected void reset() {
        if (getActivity().isFinishing() || viewDelegate == null)
            return;
        curPage = mInitPage;
        curIsRefresh = true;
        loadMore();
    }

    protected void loadMore() {
        if (!curIsRefresh)
            curPage++;
        getData();
    }

    /** A null list is a failed load; a refresh replaces the rows, a further page adds to them. */
    protected void setList(List<T> list) {
        if (list == null) {
            viewDelegate.complete();
            viewDelegate.setViewState(1);
            if (!curIsRefresh)
                curPage--;
            return;
        }
        if (curIsRefresh) {
            mList.clear();
            adapter.clearData();
            viewDelegate.setViewState(list.size() == 0 ? 1 : 0);
        }
        mList.addAll(list);
        adapter.setDatas(mList);
        if (list.size() < limit)
            viewDelegate.setCanLoadMore(false);
        else
            viewDelegate.setBoth();
        viewDelegate.complete();
        if (viewDelegate.reset)
            viewDelegate.setCanRefresh(false);
    }

    public void onError(String message) {
        viewDelegate.complete();
        viewDelegate.setViewState(mList.size() == 0 ? 1 : 2);
        if (!curIsRefresh)
            curPage--;
    }
}
