/*
 * Shows one avatar image on a header-list screen. setAvatar loads the given image into the avatar
 * view, using a group or user default drawable.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.widget.ImageView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

public class PersonalVirtualAvatarActDelegate extends BaseHeaderListDelegate {
    ImageView mIvUser_avatar;

    @Override
    public void initWidget() {
        super.initWidget();
        mIvUser_avatar = get(R.id.iv_user_avatar);
    }

    public void setAvatar(String avatar, boolean isGroup) {
        // isGroup chooses the default drawable, and the same id is passed as both of the last two
        // arguments.
        int head = isGroup ? R.drawable.image_default_group : R.drawable.image_default_user;
        ImageDisplayUtil.displayTrendsImg(getActivity(), avatar, mIvUser_avatar, head, head);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_virtual_avatar;
    }

}
