package com.pelnono.hugou.widget.video;

/**
 * Told which page of a video pager was chosen, and whether it is the last one.
 */
public interface VideoAllCallBack {
    void onPageSelected(int position, boolean isBottom);
}
