/*
 * Launch screen that routes at once in initView. A stored token, a non-zero user id and the
 * logged-in flag in preferences together send the user to MainNewActivity, and anything else sends
 * them to RegisterActivity. Both routes finish this activity, and AlertManager is dismissed and
 * released afterwards in either case.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Intent;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.LoadingActDelegate;
import com.pelnono.hugou.utils.AlertManager;
import com.pelnono.hugou.utils.PreferenceUtils;

/**
 * 启动页
 */

public class LoadingActivity extends BaseActivity<LoadingActDelegate> {

    /**
     * Injected in setupComponent, before initView reads its token and id.
     */
    GetUserInfo getUserInfo;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<LoadingActDelegate> getDelegateClass() {
        return LoadingActDelegate.class;
    }

    @Override
    protected void hideStatusBar() {
    }

    @Override
    protected void initView() {
        super.initView();
        if (getUserInfo.getToken() != null && getUserInfo.getId() != 0 && PreferenceUtils.isLoggedIn()) {
            goMain();
        } else {
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("fromPage", "loading");
            startActivity(intent);
            overridePendingTransition(R.anim.pictureselector_fade_in, R.anim.pictureselector_fade_out);
            finish();
        }
        // Runs after either route, because finish only schedules the activity to close.
        AlertManager.getInstance().dismiss();
        AlertManager.getInstance().release();
    }

    private void goMain() {
        // This path also calls finish, so the splash leaves the back stack.
        startActivity(new Intent(this, MainNewActivity.class));
        overridePendingTransition(R.anim.pictureselector_fade_in, R.anim.pictureselector_fade_out);
        finish();
    }
}
