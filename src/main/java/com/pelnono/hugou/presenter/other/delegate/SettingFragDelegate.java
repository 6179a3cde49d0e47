/*
 * Binds the settings fragment to its layout and leaves all widget setup to BaseHeaderDelegate.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderDelegate;

public class SettingFragDelegate extends BaseHeaderDelegate {
    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_setting;
    }
}
