/*
 * Shows the user's photo album as a grid on the recycler-refresh base. It adds three-column
 * spacing of 6 dp, calls setListType with 2 and 3 after the base values are set up, and turns pull
 * off.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.albumpicker.decoration.GridSpacingItemDecoration;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;
import com.pelnono.hugou.utils.DensityUtils;

public class MyPhotoAlbumActDelegate extends BaseRecyclerRefreshListDelegate {

    @Override
    public void initWidget() {
        super.initWidget();
        // Three columns with a 6 dp gap converted to pixels for the screen density; the last
        // argument is passed as false.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dip2px(this.getActivity(), 6.0F), false));
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_my_photo_album;
    }

    @Override
    public void initValue() {
        super.initValue();
        setListType(2, 3);
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_photoList;
    }

    @Override
    public int getRefreshViewId() {
        return 0;
    }

    @Override
    protected boolean isHavaPull() {
        // Returning false switches off the base class's pull handling for this screen.
        return false;
    }
}
