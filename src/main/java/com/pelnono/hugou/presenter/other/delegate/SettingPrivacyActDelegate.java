/*
 * Supplies only the root layout for a header list screen; all widget setup comes from the
 * inherited base.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;

public class SettingPrivacyActDelegate extends BaseHeaderListDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_setting_privacy;
    }
}
