/*
 * Shows a swipeable pager of video previews above a selection bar. The owner passes in the adapter
 * with a start page, listens for page changes, and calls setSelectView with a selection number, or
 * -1, to restyle the bar.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderDelegate;
import com.pelnono.hugou.presenter.other.adapter.VideoSelectPreviewAdapter;

//视频选择预览delegate
public class VideoSelectPreviewActDelegate extends BaseHeaderDelegate {
    private LinearLayout mLlSelectContainer;
    private TextView mTvSelectLabel;
    private ViewPager viewPager;

    @Override
    public void initWidget() {
        super.initWidget();
        viewPager = get(R.id.vp_video_library);
        mLlSelectContainer = get(R.id.ll_library_select);
        mTvSelectLabel = get(R.id.tv_select_label);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_video_select_preview;
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    public void setAdapter(VideoSelectPreviewAdapter adapter, int currentPlayPosition) {
        // The adapter is set first so that the start page exists when the pager jumps to it.
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPlayPosition);
    }

    public void setPageChangeListener(ViewPager.OnPageChangeListener listener){
        viewPager.addOnPageChangeListener(listener);
    }

    public void setSelectView(int position) {
        // Zero and above count as selected, so the bar is highlighted and the number is added to
        // the label, for example 2 shows the select text followed by "2". Any negative value
        // restores the plain label and background.
        if(position>-1){
            mLlSelectContainer.setBackgroundResource(R.color.color_285);
            mTvSelectLabel.setText(getActivity().getString(R.string.select)+position);
        }else{
            mLlSelectContainer.setBackgroundResource(R.color.color_window_bg);
            mTvSelectLabel.setText(R.string.select);
        }
    }
}
