/*
 * Binds the name label and avatar image of the entrust login screen in initWidget, then lets the
 * caller fill them. The setters use views looked up there, so they must run after initWidget.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

public class EntrustLoginActDelegate extends BaseHeaderListDelegate {
    TextView tvName;
    ImageView imgAvatar;

    @Override
    public void initWidget() {
        super.initWidget();
        tvName = get(R.id.tv_name);
        imgAvatar = get(R.id.img_avatar);
    }

    public void setNickName(String nickName) {
        tvName.setText(nickName);
    }

    public void setAvatar(String url){
        // The avatar is loaded from the url and shown as a rounded user image.
        ImageDisplayUtil.displayRoundUserAvatar(getActivity(), url,imgAvatar);
    }
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_entrust_login;
    }
}
