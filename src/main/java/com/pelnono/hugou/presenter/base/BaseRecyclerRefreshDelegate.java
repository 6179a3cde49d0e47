/*
 * Binds a RecyclerView, found by a subclass-supplied id, to a pull-refresh delegate, with an
 * empty-state panel made of a layout, a message text and an icon. initWidget looks the views up.
 * initValue then installs a vertical ScrollLinearLayoutManager through setListType, and subclasses
 * may call setListType again for a horizontal list, a grid or a staggered grid. The layoutManager
 * field is shared by the scroll helpers and the scroll-lock methods. setViewState swaps between
 * the list and the empty panel. If recyclerView is still null when setListType runs, nothing is
 * configured.
 */
package com.pelnono.hugou.presenter.base;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.widget.ScrollLinearLayoutManager;

/**
 * description: recyclerView下拉刷新代理类
 */
public abstract class BaseRecyclerRefreshDelegate extends BasePullRefreshDelegate {
    /**
     * Type codes for setListType. Any other value matches no case, so the current layout manager
     * stays, but the fixed-size, nested-scrolling and scroll-listener steps still run.
     */
    public static final int HORIZONTAL_LISTVIEW = 0;
    public static final int VERTICAL_LISTVIEW = 1;
    public static final int GRIDVIEW = 2;
    public static final int HORIZONTAL_STAGGEREDGRID = 3;
    public static final int VERTICAL_STAGGEREDGRID = 4;

    protected RecyclerView recyclerView;

    /**
     * Only the two linear list types assign this field. After a grid or staggered type it keeps
     * its earlier value, and it is null if no linear type was ever set, so the helpers that use it
     * need a linear type first.
     */
    protected ScrollLinearLayoutManager layoutManager;//布局管理器.默认垂直
    
    private boolean haveRecycler = true;

    private LinearLayout lyEmpty;
    private TextView tvEmpty;
    private ImageView mIvEmpety;

    @SuppressWarnings("unchecked")
    @Override
    public void initWidget() {
        super.initWidget();
        // With no recycler, this returns before any lookup, so the empty-state views stay null as
        // well.
        if (!haveRecycler) {
            return;
        } else {
            recyclerView = get(getRecyclerViewId());
        }
        lyEmpty = get(R.id.ly_empty);
        tvEmpty = (TextView) get(R.id.tv_empty_msg);
        mIvEmpety = (ImageView) get(R.id.iv_empty_icon);

    }

    /**
     * 加载被代理的view id
     */
    protected abstract int getRecyclerViewId();


    @Override
    public void initValue() {
        super.initValue();
        // This is the default layout, a vertical single-column list. num is ignored by the linear
        // cases, so 0 is passed.
        setListType(VERTICAL_LISTVIEW, 0);
    }

    /**
     * 设置 RecyclerView的样式
     *
     * @param type listvew使用LinearLayoutManager，gridview使用gridlayoutmanager，staggeredgrid使用staggeredGridLayoutManager
     * @param num  对grid和staggeredgrid有效的参数，表示列数或行数
     */
    protected void setListType(int type, int num) {
        this.setRecyclerViewLayoutManager(recyclerView, type, num);
    }

    /**
     * 设置 RecyclerView的样式
     *
     * @param rv        recyclerview
     * @param type      listvew使用LinearLayoutManager，gridview使用gridlayoutmanager，staggeredgrid使用staggeredGridLayoutManager
     * @param num       int    对grid和staggeredgrid有效的参数，表示列数或行数
     */
    protected void setListType(RecyclerView rv, int type, int num) {

        this.setRecyclerViewLayoutManager(rv, type, num);
    }

    /**
     * 设置 布局管理器
     */
    private void setRecyclerViewLayoutManager(RecyclerView rv, int type, int num) {
        // A null view, for example one not yet looked up, turns the whole call into a no-op.
        if (rv == null) return;
        rv.setNestedScrollingEnabled(false);
        rv.setHasFixedSize(true);

        switch (type) {
            case HORIZONTAL_LISTVIEW:
                layoutManager = new ScrollLinearLayoutManager(getActivity());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv.setLayoutManager(layoutManager);
                break;
            case VERTICAL_LISTVIEW:
                layoutManager = new ScrollLinearLayoutManager(getActivity());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                layoutManager.setSmoothScrollbarEnabled(true);
                layoutManager.setAutoMeasureEnabled(true);
                rv.setLayoutManager(layoutManager);
                break;
            case GRIDVIEW:
                // num is the span count. For example, num 3 lays items out in three columns.
                rv.setLayoutManager(new GridLayoutManager(getActivity(), num));
                break;
            case HORIZONTAL_STAGGEREDGRID:
                // For a horizontal staggered grid, num is the number of rows. The setOrientation
                // call repeats the orientation given to the constructor.
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(num, StaggeredGridLayoutManager.HORIZONTAL);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv.setLayoutManager(layoutManager);
                break;
            case VERTICAL_STAGGEREDGRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(num, StaggeredGridLayoutManager.VERTICAL);
                staggeredGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rv.setLayoutManager(staggeredGridLayoutManager);
                break;
        }

        // Each call adds one more listener, and that listener only forwards to the base
        // implementation.
        setScrollListener(rv);
    }

    /**
     * 设置滚动监听
     */
    private void setScrollListener(final RecyclerView rv) {
        if (rv == null) return;
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * 让RecyclerView滚动到指定位置，以最后item展示，而不能实现RecyclerView定位到居中的功能
     *
     * @param position int position  滚到到指定位置
     * @param offset   int offset    间距
     */
    public void moveTopPosition(int position, int offset) {
        // Places position offset pixels from the start edge, then makes the manager lay out from
        // the end. Stack-from-end stays on for later layouts. movePosition below runs the same two
        // steps.
        layoutManager.scrollToPositionWithOffset(position, offset);
        layoutManager.setStackFromEnd(true);
    }

    /**
     * 让RecyclerView滚动到指定位置，而不能实现RecyclerView定位到居中的功能
     *
     * @param position int position  滚到到指定位置
     * @param offset   int offset    间距
     */
    public void movePosition(int position, int offset) {
        layoutManager.scrollToPositionWithOffset(position, offset);
        layoutManager.setStackFromEnd(true);
    }


    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }


    /**
     * 设置recyclerview可垂直滚动
     */
    public void setCanVerticalScroll(boolean value) {
        layoutManager.setScrollable(value);
    }

    /**
     * 获取recyclerview是否可垂直滚动
     */
    public boolean getIsCanVerticalScroll() {
        return layoutManager.isScrollable();
    }

    /**
     * 让RecyclerView滚动到指定位置
     */
    public void moveToPosition(int n) {
        // These are adapter positions, and they are -1 (RecyclerView.NO_POSITION) when no item is
        // laid out.
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        // A target at or above the first visible item is brought into view with a plain jump.
        if (n <= firstItem) {
            recyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // A visible target is scrolled to the top edge. For example, with first 3, last 8 and
            // n 5, child index 2 is read; if its top is 240, the list scrolls up by 240 pixels.
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            // A target below the visible range is also brought into view with a plain jump.
            recyclerView.scrollToPosition(n);
        }
    }


    public void setAdapter(RecyclerView.Adapter adapter) {
        this.setAdapter(recyclerView, adapter);
    }

    public void setAdapter(RecyclerView rv, RecyclerView.Adapter adapter) {
        if (rv == null) return;
        rv.setAdapter(adapter);
    }


    /**
     * 设置当前状态,数据为空时
     *
     * @param state 1数据为空，0数据不为空
     */
    public void setViewState(int state) {
        // Any value other than 1 shows the list. Both views must have been looked up by
        // initWidget.
        if (state == 1) {
            recyclerView.setVisibility(View.GONE);
            lyEmpty.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lyEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * 设置空数据时文字状态
     */
    public void setEmptyMsg(int msgRes) {
        // A zero id clears the message instead of being resolved as a string.
        if (msgRes != 0) {
            tvEmpty.setText(getString(msgRes));
        } else {
            tvEmpty.setText("");
        }
    }

    /**
     * 设置空数据时icon和文字状态
     */
    public void setEmptyIconAndMsg(int emptyIcon, int emptyMsgRes) {
        // The icon is applied unconditionally, before the message is handled.
        mIvEmpety.setImageResource(emptyIcon);

        if (emptyMsgRes != 0) {
            tvEmpty.setText(getString(emptyMsgRes));
        } else {
            tvEmpty.setText("");
        }
    }

    public String getString(int strId) {
        // Resolves the string through the hosting activity, so it needs getActivity to be
        // non-null.
        return getActivity().getResources().getString(strId);
    }

    protected void setRecyclerViewBgColor(int colorId) {
        // colorId is a color resource id, resolved against the activity, not an ARGB value.
        recyclerView.setBackgroundColor(ContextCompat.getColor(getActivity(), colorId));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        recyclerView.addItemDecoration(itemDecoration);
    }

    public void scrollToPosition(int index) {
        recyclerView.scrollToPosition(index);
    }
}
