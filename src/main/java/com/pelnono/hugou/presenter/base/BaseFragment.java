/*
 * Base fragment on BaseFragmentPresenter with a BaseHeaderDelegate. onCreate runs
 * registeredEventBus and getIntentData before super.onCreate, and setupComponent after it.
 * onAttach keeps the host activity in activity. Header clicks are wired only when the delegate
 * shows a title. onClick drops clicks that ClickUtils rejects, then finishes the host activity or
 * calls the right-side hooks.
 */
package com.pelnono.hugou.presenter.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.yh.app_core.App;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.di.component.AppComponent;
import com.pelnono.hugou.di.component.ChildViewComponent;
import com.pelnono.hugou.di.module.FragmentModule;
import com.pelnono.hugou.base.mvp.BaseFragmentPresenter;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<T extends BaseHeaderDelegate> extends BaseFragmentPresenter<T> implements View.OnClickListener {

    protected RxAppCompatActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        registeredEventBus();
        getIntentData();
        super.onCreate(savedInstanceState);
        setupComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting the host throws ClassCastException if it is not an RxAppCompatActivity.
        activity = (RxAppCompatActivity) context;
    }

    protected ChildViewComponent getChildViewComponent() {
        return ((AppComponent) App.getApp().getAppComponent())
                .plus(getSuperModule());
    }

    protected FragmentModule getSuperModule() {
        // The module wraps the fragment itself, not its host activity as BaseActivity's does.
        return new FragmentModule(this);
    }

    protected void setupComponent() {
    }

    public void registeredEventBus() {
        // Leaves the fragment unregistered from the default EventBus; nothing is registered here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 处理从上个界面获取的数据
     */
    protected void getIntentData() {
        // The default only checks for null arguments; unlike an activity, the data comes from
        // getArguments.
        if (getArguments() == null) return;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        //如果是使用基类中提供的标题栏的话，则绑定监听
        if (this.viewDelegate.isShowTitle()) {
            this.viewDelegate.setOnClickListener(this,
                    R.id.tv_base_head_back,
                    R.id.tv_head_right,
                    R.id.iv_head_right);
        }
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.isClickValid(v)) {
            return;
        }
        int vId = v.getId();
        if (vId == R.id.tv_base_head_back) {
            // This finishes the host activity through the delegate, not just the fragment.
            viewDelegate.finish();
        } else if (vId == R.id.tv_head_right) {
            onclickTvRight();
        } else if (vId == R.id.iv_head_right) {
            onclickIvRight();
        }
    }

    protected void onclickTvRight() {
    }

    protected void onclickIvRight() {
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
