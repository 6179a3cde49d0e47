/*
 * Supplies the layout resources for the language-setting screen: its root layout, the id of the
 * list of language choices, and no refresh view id.
 */
package com.pelnono.hugou.utils.language;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;

public class SettingLangActDelegate extends BaseRecyclerRefreshListDelegate {
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_setting_lang;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rlv_lang_list;
    }

    @Override
    public int getRefreshViewId() {
        // Returning 0 gives the base delegate no pull-to-refresh view id for this screen.
        return 0;
    }
}
