/*
 * Binds a profile screen made up of a nickname label, a round avatar, a vague-mode switch and a
 * certification label. initWidget looks up the widgets. Each setter then writes one widget, and
 * isVague reads the switch back.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

public class PersonalVirtualInfoActDelegate extends BaseHeaderListDelegate {
    TextView tvValue, tvIsReal;
    ImageView mIvUserAvatar;
    Switch swVague;

    @Override
    public void initWidget() {
        super.initWidget();
        tvValue = get(R.id.tv_value);
        mIvUserAvatar = get(R.id.iv_user_avatar);
        swVague = get(R.id.sw_vague);
        tvIsReal = get(R.id.tv_isReal);
    }


    public void setNickName(String value) {
        tvValue.setText(value);
    }

    public void setAvatar(String avatar) {
        ImageDisplayUtil.displayRoundUserAvatar(getActivity(), avatar, mIvUserAvatar);
    }

    public void setVague(boolean vague) {
        swVague.setChecked(vague);
    }

    /**
     * Reads the live switch state, so it reflects any toggles the user made after setVague.
     */
    public boolean isVague(){
        return swVague.isChecked();
    }

    public void setCertifiValue(GetUserInfo userInfo) {
        int value = userInfo.getUserCertified();
        // Only 0 shows the uncertified text; any other value, negatives included, shows the
        // certified text.
        if (value == 0) {
            tvIsReal.setText(R.string.my_certification_no);
        } else {
            tvIsReal.setText(R.string.my_certification_yes);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_virtual_info;
    }

}
