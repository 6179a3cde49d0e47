/*
 * Sets up a settings screen whose spinner picks the app's environment type. initWidget looks up
 * the spinner and selects the entry at AppConfig's current environment index. The caller then
 * attaches its own selection listener.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.support.v7.widget.AppCompatSpinner;
import android.widget.AdapterView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.base.AppConfig;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;

public class SettingsActDelegate extends BaseHeaderListDelegate {

    private AppCompatSpinner spinner;
    @Override
    public void initWidget() {
        super.initWidget();

        setViewGoneOrInvisible(false, R.id.ll_api);
        spinner = get(R.id.asp_setting_change_evn);
        setSpinnerSelection();
    }

    public void setSpinnerOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        spinner.setOnItemSelectedListener(listener);
    }

    public void setSpinnerSelection(){
        // The position comes from AppConfig.getCurEvnType(), so it must fall within the spinner's
        // item count. The true argument asks the spinner to animate the change.
        spinner.setSelection(AppConfig.getCurEvnType(),true);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_settings;
    }
}
