/*
 * Wraps four switches and an optional block of further settings in paired setters and getters. The
 * caller can load stored preferences into the switches and later read them back. The getters
 * return each switch's current checked state, including any change the user made by hand. All
 * views are assigned in initWidget and are null before it runs.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;

public class SettingMeassageActDelegate extends BaseHeaderListDelegate {
    Switch swReceive;
    Switch swShow;
    Switch swVoice;
    Switch swVibration;
    LinearLayout mRlMoreSet;
    @Override
    public void initWidget() {
        super.initWidget();
        swReceive= (Switch) get(R.id.sw_receive);
        swShow= (Switch) get(R.id.sw_show);
        swVoice= (Switch) get(R.id.sw_voice);
        swVibration= (Switch) get(R.id.sw_vibration);
        mRlMoreSet =  get(R.id.ll_more_set);
    }

    /**
     * setChecked on a Switch also notifies any checked-change listener that other code attached,
     * so loading values this way can look like user changes to such listeners.
     */
    public void setReceive(boolean isOn){
        swReceive.setChecked(isOn);
    }

    public boolean isReceive(){
        return swReceive.isChecked();
    }

    public void setShow(boolean isOn){
        swShow.setChecked(isOn);
    }

    public boolean isShow(){
        return swShow.isChecked();
    }

    public void setVoice(boolean isOn){
        swVoice.setChecked(isOn);
    }

    public boolean isVoice(){
        return swVoice.isChecked();
    }

    public void setVibration(boolean isOn){
        swVibration.setChecked(isOn);
    }

    public boolean isVibration(){
        return swVibration.isChecked();
    }

    /**
     * GONE rather than INVISIBLE, so the hidden block also gives up its space in the layout.
     */
    public void setMoreSetShow(boolean isShow){
        mRlMoreSet.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_setting_meassage;
    }
}
