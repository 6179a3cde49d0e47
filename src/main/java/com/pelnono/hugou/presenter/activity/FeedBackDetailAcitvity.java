/*
 * Shows one feedback or complaint record passed in as a Serializable extra. The type string picks
 * the title, and only for "Complaint" is the avatar clickable. A tap on it opens a user card or
 * group page, depending on the record's module type.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.user.model.entity.FeedBackInfoEntity;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.FeedBackDetalActDelegateBase;

/**
 * @Description:   投诉/反馈详情
 */

public class FeedBackDetailAcitvity extends BaseActivity<FeedBackDetalActDelegateBase> {

    private FeedBackInfoEntity info;

    /**
     * Intent keys shared by startActivity and getIntentData; both sides must use the same keys.
     */
    private static final String INFO="data";
    private static final String TYPE="type";
    private String type;
    /**
     * A type equal to this string switches the page to complaint mode.
     */
    private  String complaint = "Complaint";


    @Override
    protected Class<FeedBackDetalActDelegateBase> getDelegateClass() {
        return FeedBackDetalActDelegateBase.class;
    }

    public static void startActivity(Context mContext, FeedBackInfoEntity info,String type) {
        Intent intent=new Intent(mContext,FeedBackDetailAcitvity.class);
        intent.putExtra(INFO,info);
        intent.putExtra(TYPE,type);
        mContext.startActivity(intent);

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        info= (FeedBackInfoEntity) getIntent().getSerializableExtra(INFO);
        type=getIntent().getStringExtra(TYPE);
    }

    @Override
    protected void initValue() {
        super.initValue();
        int resId;
        // Calling equals on the constant handles a null type, which falls through to the feedback
        // title.
        if (complaint.equals(type))
            resId = R.string.complaint_detail;
        else resId = R.string.feedback_detail;
        setTitle(resId);
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(resId);
        viewDelegate.setData(info);

    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Feedback records get no avatar listener, so the tap handling below only fires in
        // complaint mode.
        if (complaint.equals(type))
            viewDelegate.setOnClickListener(this,R.id.iv_avatar);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_avatar)
            toIntentFriendDeatil();

    }

    private void toIntentFriendDeatil() {
        if (null != info) {
            // Long.parseLong throws NumberFormatException if the module id is not numeric.
            long userId = Long.parseLong(info.getModuleId());
            String nickName = info.getModuleName();
            String avatar = info.getModuleAvatar();
            // Module type 0 opens a user card and type 1 opens group info; any other type opens
            // nothing.
            if (info.getModuleType() == 0)
                UserCardActivity.startActivity(this, userId, nickName, avatar, "", 0);
            if (info.getModuleType() == 1)
                GroupInfoActivity.startActivity(this,userId);

        }
    }
}
