/*
 * Binds seven switches from the layout and gives each a setter and a getter, so a caller can push
 * stored values into the switches and read the user's choices back. Each getter reads the switch's
 * live checked state rather than a cached copy. The switches are looked up in initWidget, so every
 * setter and getter needs initWidget to have run first; before that the fields are still null.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.widget.Switch;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;

public class SettingPrivacyAddWayActDelegate extends BaseHeaderListDelegate {

    Switch mSwReceive;
    Switch mSwPhone;
    Switch mSwHugouId;
    Switch mSwCard;
    Switch mSwQrCode;
    Switch mSwGroup;
    Switch mSwTrends;

    @Override
    public void initWidget() {
        super.initWidget();
        mSwReceive = get(R.id.sw_receive);
        mSwPhone = get(R.id.sw_phone);
        mSwHugouId = get(R.id.sw_hugouID);
        mSwCard = get(R.id.sw_card);
        mSwQrCode = get(R.id.sw_qrCode);
        mSwGroup = get(R.id.sw_group);
        mSwTrends = get(R.id.sw_trends);
    }

    public void setReceive(boolean receive) {
        mSwReceive.setChecked(receive);
    }

    public boolean isReceiveStranger() {
        return mSwReceive.isChecked();
    }

    public void setPhone(boolean phone) {
        mSwPhone.setChecked(phone);
    }

    public boolean isPhone() {
        return mSwPhone.isChecked();
    }

    /**
     * Sets the switch bound to sw_hugouID. The parameter name phone is shared by every setter from
     * here down and does not refer to the phone switch.
     */
    public void seHgId(boolean phone) {
        mSwHugouId.setChecked(phone);
    }

    public boolean isHgId() {
        return mSwHugouId.isChecked();
    }

    public void setCard(boolean phone) {
        mSwCard.setChecked(phone);
    }

    public boolean isCard() {
        return mSwCard.isChecked();
    }

    public void setQrCode(boolean phone) {
        mSwQrCode.setChecked(phone);
    }

    public boolean isQrCode() {
        return mSwQrCode.isChecked();
    }

    public void setImGroup(boolean phone) {
        mSwGroup.setChecked(phone);
    }

    public boolean isImGroup() {
        return mSwGroup.isChecked();
    }

    public void setTrends(boolean phone) {
        mSwTrends.setChecked(phone);
    }

    public boolean isTrends() {
        return mSwTrends.isChecked();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_setting_privacy_add_way;
    }
}
