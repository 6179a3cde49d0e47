/*
 * Menu screen for choosing which view of the user card to preview. It sets the back text and title
 * and forwards some choices to the contact search screen.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.UserCardPreviewSetActDelegate;

public class UserCardPreviewSetActivity extends BaseActivity<UserCardPreviewSetActDelegate> {
    @Override
    protected Class<UserCardPreviewSetActDelegate> getDelegateClass() {
        return UserCardPreviewSetActDelegate.class;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UserCardPreviewSetActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.preview);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Six rows are registered, but onClick below handles only three; the friend-of-friend,
        // stranger and self rows get only what super.onClick does.
        viewDelegate.setOnClickListener(this, R.id.ll_user_card_search,
                R.id.ll_card_frieng_vision, R.id.ll_card_friend_of_friend_vision,
                R.id.ll_card_group_vision, R.id.ll_card_stranger_vision, R.id.ll_card_self_vision);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The search row, the friend view and the group view all open the same search screen,
            // where the picked contact decides friend or group mode.
            case R.id.ll_user_card_search:
            case R.id.ll_card_frieng_vision:
            case R.id.ll_card_group_vision:
                UserCardPreviewSearchActivity.startActivity(this);
                break;
        }
    }
}
