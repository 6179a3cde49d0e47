/*
 * Edits a nickname and returns it to the screen that asked for it. The current name arrives under
 * the NICK extra and is shown by initValue. Saving rejects an empty name, then finishes with
 * RESULT_OK carrying the new text under "nickname".
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.PersonalVirtualNickActDelegate;
import com.pelnono.hugou.utils.ToastUtils;

import javax.inject.Inject;

/**
 * 修改 虚拟昵称
 **/

public class PersonalVirtualNickActivity extends BaseActivity<PersonalVirtualNickActDelegate> {
    /**
     * Key for the incoming nickname; the result uses a different key, "nickname".
     */
    public static final String NICK = "nick";
    @Inject
    GetUserInfo userInfo;//真实用户信息
    @Inject
    GetUserInfo syncUserInfo; //虚拟用户信息

    private String nick = "";

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<PersonalVirtualNickActDelegate> getDelegateClass() {
        return PersonalVirtualNickActDelegate.class;
    }

    /**
     * Request code 83 is the one PersonalVirtualInfoActivity checks in onActivityResult.
     */
    public static void startActivityForResult(Activity activity, String nick) {
        Intent intent = new Intent(activity, PersonalVirtualNickActivity.class);
        intent.putExtra(NICK, nick);
        activity.startActivityForResult(intent, 83);
    }

    /**
     * Starts through ActivityUtils with a bundle and no request code, so no onActivityResult
     * receives the saved nickname.
     */
    public static void startActivity(String nick) {
        Bundle bundle = new Bundle();
        bundle.putString(NICK, nick);
        ActivityUtils.startActivity(bundle, PersonalVirtualNickActivity.class);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // getStringExtra returns null when the extra is absent, which replaces the "" default.
        nick = getIntent().getStringExtra(NICK);
    }

    @Override
    protected void initValue() {
        super.initValue();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.nickname);
        viewDelegate.setNick(nick);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_btn_save);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (!ClickUtils.isValidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_btn_save://设置昵称
                operateSave();
                break;
        }
    }

    private void operateSave() {
        String newNick = viewDelegate.getNick();
        // Empty or null input shows a hint and keeps the screen open.
        if (TextUtils.isEmpty(newNick)) {
            ToastUtils.showError(R.string.hint_nick_name);
            return;
        }

        // Reuses the launching intent as the result, so it still carries the original NICK extra
        // next to "nickname".
        Intent intent = getIntent();
        intent.putExtra("nickname", newNick);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }
}
