/*
 * Supplies only the layout of the information sharing screen; all widget setup comes from the
 * header list base.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;

public class AccountInformationSharingActDelegate extends BaseHeaderListDelegate {


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_account_information_sharing;
    }
}
