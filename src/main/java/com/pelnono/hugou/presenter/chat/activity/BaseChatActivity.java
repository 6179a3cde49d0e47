/*
 * Base screen for one chat conversation, parameterised by message type T and a view delegate K.
 * bindEvenListener wires clicks, pull-to-refresh, load-more, scrolling, touch and edit-text taps
 * on the delegate, and routes them into hook methods such as refreshData, loadMore,
 * searchloadMore, refreshDataFromSearch and doUnFirstScroll. Those hooks are empty here, so
 * subclasses supply the loading. The paging fields index, length and start are updated just before
 * refreshDataFromSearch runs, so the hook reads the new window. The chat function tab in AppConfig
 * is reset to 0 both on init and on destroy.
 */
package com.pelnono.hugou.presenter.chat.activity;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.AppConfig;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.chat.delegate.BaseChatActDelegateBase;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : IM聊天基础类
 */
public abstract class BaseChatActivity<T, K extends BaseChatActDelegateBase> extends BaseActivity<K> {

    //是否滑动到底部
    protected boolean isBottom;
    //是否是搜索聊天记录中进入
    protected boolean isFromSearch;
    //第一次未读定位
    protected T firstUnRead;
    /**
     * Becomes true once smoothToBottom has reloaded the latest messages after a search entry. From
     * then on, pull-to-refresh uses refreshData instead of the search window.
     */
    protected boolean fromSearchClick = false;
    //是否处于首次自动滚动
    protected boolean firstAutoScro = true;
    //聊天数据
    protected List<T> data = new ArrayList<>();
    /**
     * While true, pull-to-refresh requests nothing and only ends the refresh animation.
     */
    protected boolean isEnd;
    /**
     * Lower bound of the search window. Each search refresh moves it down by limit, clamped at 0.
     */
    protected long index;
    //查询条数
    protected int length;
    /**
     * Offset read by refreshDataFromSearch. It is set equal to index after every window step.
     */
    protected int start;
    //请求聊天记录的偏移值
    protected int offset = 0;
    protected long position;
    //当前页码
    protected long curPage = 0;
    //点击未读
    protected boolean clickUnRead = false;
    //是否整体刷新消息列表
    protected boolean refreshBoth = false;
    //是否已经点击消息列对应的Item
    protected boolean isClickedAt = false;

    //请求条数
    protected int limit = 20;

    protected BaseChatActivity() {
    }

    @Override
    protected void initValue() {
        super.initValue();
        // Paired with the same reset in onDestroy, so the tab is 0 both when a chat opens and when
        // it closes.
        AppConfig.setChatFunctionTab(0);

    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        //点击事件
        viewDelegate.setOnClickListener(this, R.id.head_back_rlly,
                R.id.ll_more_opreate, R.id.tv_add_friend, R.id.btn_burn_off, R.id.tv_verify,
                R.id.tv_trends_notice, R.id.iv_title_notice, R.id.tv_join_map_shared,
                R.id.toolbox_iv_vioce, R.id.tv_btn_new_msg);
        //刷新或者加载更多监听
        viewDelegate.setRreshOrLoadListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Walks the search window backwards. With index 50 and limit 20 this gives length
                // 20, index 30 and start 30. With index 15 it gives length 15, index 0 and start
                // 0. Once index is 0, a later refresh asks for length 0.
                if (!isEnd) {
                    if (isFromSearch && !fromSearchClick) {
                        if (index - limit < 0) {
                            length = (int) index;
                            index = 0;
                            start = 0;
                        } else {
                            length = limit;
                            index = index - limit;
                            start = (int) index;
                        }
                        refreshDataFromSearch();
                    } else {
                        refreshData();
                    }
                }
                // Runs on every path, including isEnd, so the refresh indicator is always
                // finished.
                viewDelegate.setFinishRefresh(80);
            }
        }, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Unlike refresh, load-more ignores fromSearchClick and stays on the search
                // variant for the whole screen's life.
                if (isFromSearch) {
                    searchloadMore();
                } else {
                    loadMore();
                }

                viewDelegate.setFinishLoadMore(80);
            }
        });
        //滚动监听
        viewDelegate.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                boolean canScrollUp = recyclerView.canScrollVertically(-1);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //是否滑动到底部
                isBottom = viewDelegate.isSlideToBottom(recyclerView);
                // Reaching the bottom ends the first auto-scroll phase for good. Until then,
                // scroll events never reach doUnFirstScroll.
                if (isBottom) {
                    firstAutoScro = false;
                }
                // isClickedAt swallows exactly one scroll event after an item click, so that jump
                // does not count as a user scroll.
                if (firstAutoScro || isClickedAt) {
                    isClickedAt = false;
                } else {
                    doUnFirstScroll();
                }

            }
        });
        // The listener returns false, so the RecyclerView still receives and handles every touch.
        viewDelegate.getRecyclerView().setOnTouchListener(getOnTouchListener());
        viewDelegate.setClickEditText(()->{
            Logger.debug("0");
            smoothToBottom();
        });
        viewDelegate.setOnClickListener(this, R.id.tv_unread_num, R.id.tv_at_unread_num);
    }

    /**
     * When the list shows a search window not yet left, or an unread jump is pending, tapping the
     * input drops the loaded list and reloads from page 0 through refreshData. Setting
     * fromSearchClick and clearing clickUnRead means later taps only scroll.
     */
    protected void smoothToBottom() {
        if ((isFromSearch && !fromSearchClick) || clickUnRead) {//从搜索或者有历史新未读消息进入
            fromSearchClick = true;
            refreshBoth = false;
            viewDelegate.setRefreshModel(2);
            curPage = 0;
            data.clear();
            clickUnRead = false;
            refreshData();
        } else if (viewDelegate != null) {
            viewDelegate.smoothTo();
        }
    }

    /**
     * Empty hooks called from the listeners above. Subclasses override them to load data.
     */
    protected void loadMore() {
    }

    protected void searchloadMore() {
    }

    protected void refreshDataFromSearch() {
    }

    protected void refreshData() {
    }

    protected void doUnFirstScroll() {

    }

    private View.OnTouchListener getOnTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (viewDelegate != null) {
                    viewDelegate.onTouchListener();
                }
                return false;
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Resets the tab before the base class tears down.
        AppConfig.setChatFunctionTab(0);
        super.onDestroy();
    }
}
