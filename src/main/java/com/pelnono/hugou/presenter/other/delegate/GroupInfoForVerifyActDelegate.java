/*
 * Shows a group's avatar, name and member count next to one action button, and lets the caller
 * pick the button's label.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

public class GroupInfoForVerifyActDelegate extends BaseHeaderListDelegate {

    ImageView mIvAvatar;
    TextView mTvGroupName;
    TextView mTvGroupPeopleNum;
    Button mBtnCommit;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_group_info_for_verify;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mIvAvatar = get(R.id.img_group_avatar);
        mTvGroupName = get(R.id.tv_group_name);
        mTvGroupPeopleNum = get(R.id.tv_group_people_num);
        mBtnCommit = get(R.id.btn_commit);
    }

    /**
     * The count is followed by a fixed unit character.
     */
    public void setPeopleNum(int peopleNum) {
        mTvGroupPeopleNum.setText(peopleNum + "人");
    }

    public void setGroupName(String groupName) {
        mTvGroupName.setText(groupName);
    }

    public void setAvatar(String url) {
        ImageDisplayUtil.displayRoundGroupAvatar(getActivity(), url, mIvAvatar);
    }

    /**
     * The flag only selects one of two fixed labels; true gives the first and false the second.
     */
    public void setJoined(boolean joined) {
        mBtnCommit.setText(joined ? "加入群聊" : "进入群聊");
    }



}
