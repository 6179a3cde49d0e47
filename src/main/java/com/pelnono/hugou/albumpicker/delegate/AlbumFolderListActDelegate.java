/*
 * Configures the folder list screen: its layout and recycler view ids, a refresh view id of 0, and
 * pull disabled.
 */
package com.pelnono.hugou.albumpicker.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;

public class AlbumFolderListActDelegate extends BaseRecyclerRefreshListDelegate {


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_album_folder_list;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rlv_album_folder_list;
    }

    @Override
    public int getRefreshViewId() {
        return 0;
    }

    @Override
    protected boolean isHavaPull() {
        return false;
    }
}
