/*
 * Gives the header-and-list base delegate the permissions view layout; everything else comes from
 * the base class.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;

public class ViewPermissionsActDelegate extends BaseHeaderListDelegate{
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_view_permissions;
    }
}
