/*
 * Configures the video library list, which can switch between a linear list and a three-column
 * grid. initWidget builds both decorations once with 6dp spacing and attaches only the linear one.
 * changeListType swaps them whenever the layout type changes. setBtnClickable and isEditOperate
 * manage the bottom text button and the header.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.albumpicker.decoration.GridSpacingItemDecoration;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;
import com.pelnono.hugou.utils.DensityUtils;
import com.pelnono.thirdlib.recyclerview.divider.RecycleViewDivider;

public class SeeAllVideoActDelegate extends BaseRecyclerRefreshListDelegate {


    private RecyclerView.ItemDecoration lDivider;
    private RecyclerView.ItemDecoration gDivider;


    private TextView mTvButton;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_video_library;
    }

    @Override
    public int getRefreshViewId() {
        return 0;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.recycler_view;
    }

    @Override
    protected boolean isHavaPull() {
        return false;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        lDivider = new RecycleViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL, DensityUtils.dip2px(getActivity(), 6.0F), ContextCompat.getColor(getActivity(), R.color.transparent));
        // Grid spacing for three columns with the same 6dp gap. It stays unattached until
        // changeListType is given a type other than 1.
        gDivider = new GridSpacingItemDecoration(3, DensityUtils.dip2px(getActivity(), 6.0F), false);

        recyclerView.addItemDecoration(lDivider);

        mTvButton =  get(R.id.tv_video_button);

    }


    /**
     * Enabled uses color_white_80 and accepts clicks; disabled uses color_white_50 and does not.
     */
    public void setBtnClickable(boolean clickablue) {
        int color = ContextCompat.getColor(getActivity(), clickablue ? R.color.color_white_80 : R.color.color_white_50);
        mTvButton.setTextColor(color);
        mTvButton.setClickable(clickablue);
    }

    /**
     * The button text is set only in edit mode. The header always gets the left control and the
     * all_video title, whatever the flag.
     */
    public void isEditOperate(boolean edit) {
        setViewGoneOrVisible(edit, R.id.tv_video_button);
        if (edit) mTvButton.setText(R.string.trends_build_albums);
        showLeftAndTitle(R.string.all_video);
    }

    public void changeListType(int type,int step){
        // The layout manager is cleared before setListType runs. Both decorations are then
        // removed, which has no effect on one that is not attached, so exactly one of the two is
        // attached afterwards.
        recyclerView.setLayoutManager(null);
        setListType(type ,step);
        recyclerView.removeItemDecoration(gDivider);
        recyclerView.removeItemDecoration(lDivider);
        // type 1 is the linear list, anything else the grid
        if(1 == type){
            recyclerView.addItemDecoration(lDivider);
        }else {
            recyclerView.addItemDecoration(gDivider);
        }
    }

}
