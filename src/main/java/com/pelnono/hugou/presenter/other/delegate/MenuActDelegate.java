/*
 * Shows a menu screen headed by the user's nickname and a round avatar. setUserInfo fills both
 * from a GetUserInfo after initWidget has found the two views.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

public class MenuActDelegate extends BaseHeaderListDelegate {

    ImageView mImgUserAvatar;
    TextView mTvUserName;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_menu;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTvUserName = get(R.id.tv_user_name);
        mImgUserAvatar = get(R.id.img_user_avatar);
    }

    /**
     * entity must not be null. The avatar is loaded through ImageDisplayUtil with the activity as
     * context.
     */
    public void setUserInfo(GetUserInfo entity) {
        mTvUserName.setText(entity.getNickName());
        ImageDisplayUtil.displayRoundUserAvatar(getActivity(), entity.getAvatar(), mImgUserAvatar);
    }
}
