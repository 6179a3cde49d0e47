/*
 * A layout manager whose vertical scrolling can be turned off at run time. While it is off,
 * canScrollVertically returns false and RecyclerView stops scrolling vertically. While it is on,
 * the answer comes from LinearLayoutManager's orientation check.
 */
package com.pelnono.hugou.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class ScrollLinearLayoutManager extends LinearLayoutManager {

    private boolean isScrollable = true;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        if (!isScrollable) {
            return false;
        }
        return super.canScrollVertically();
    }

    public void setScrollable(boolean scrollable) {
        isScrollable = scrollable;
    }


    public boolean isScrollable() {
        return isScrollable;
    }
}
