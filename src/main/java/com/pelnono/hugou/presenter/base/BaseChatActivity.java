/*
 * Lighter base activity for chat screens, separate from BaseActivity. It keeps the stack push, the
 * portrait window with no title and the intent hook. It has no header click wiring, keyboard
 * tracking, touch listener or network observer. Here registeredEventBus runs after super.onCreate
 * and does nothing by default. onDestroy removes the EventBus registration after super.onDestroy
 * returns.
 */
package com.pelnono.hugou.presenter.base;

import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.yh.app_core.base.ActivityStack;
import com.pelnono.hugou.base.mvp.BaseActivityPresenter;
import com.pelnono.hugou.base.mvp.BaseAppDelegate;

import org.greenrobot.eventbus.EventBus;

/**
 * <p> 类的描述信息：此用于聊天，该部分独立</p>
 */

public abstract class BaseChatActivity<T extends BaseAppDelegate> extends BaseActivityPresenter<T> implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityStack.getInstance().addActivity(this); //add activity to the task stack
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        getIntentData();
        super.onCreate(savedInstanceState);
        registeredEventBus();
    }

    @Override
    protected void initValue() {
        super.initValue();
    }

    public void registeredEventBus() {
    }

    protected void getIntentData() {
        if (getIntent() == null) return;
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().removeActivity(this); //remove activity from the task stack
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Clicks do nothing unless a subclass overrides this.
     */
    @Override
    public void onClick(View v) {

    }
}
