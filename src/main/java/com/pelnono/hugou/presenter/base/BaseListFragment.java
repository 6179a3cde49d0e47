/*
 * Base presenter fragment for list screens, wiring lifecycle, dependency injection and header
 * clicks around a BaseHeaderListDelegate. onCreate runs the event-bus check and the argument hook
 * before the superclass creates the fragment, then calls the setupComponent hook. onAttach keeps
 * the host as an RxAppCompatActivity. Header back and right-side clicks go through onClick to
 * finish or to the two overridable hooks. onDestroy unregisters the fragment from the default
 * EventBus if it is registered.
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

public abstract class BaseListFragment<T extends BaseHeaderListDelegate> extends BaseFragmentPresenter<T> implements View.OnClickListener {

    /**
     * Assigned in onAttach, so it is null until the fragment is attached.
     */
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
        // Throws ClassCastException if the host context is not an RxAppCompatActivity.
        activity= (RxAppCompatActivity) context;
    }

    protected ChildViewComponent getChildViewComponent(){
        // Extends the application's AppComponent with the module from getSuperModule, so a
        // subclass can override that method to supply a different module.
        return ((AppComponent) App.getApp().getAppComponent()).plus(getSuperModule());
    }

    protected FragmentModule getSuperModule() {
        return new FragmentModule(this);
    }

    /**
     * Empty hook run at the end of onCreate, after super.onCreate has returned.
     */
    protected void setupComponent(){}
    //在此初始化eventbus
    public void registeredEventBus(){
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void getIntentData(){
        Bundle extras = getArguments();
        if (extras == null) {
            return;
        }
    }

    /**
     * 绑定视图监听
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();

        // The three header views get this fragment as their listener only when the delegate shows
        // a title.
        if(viewDelegate.isShowTitle())
            viewDelegate.setOnClickListener(this, R.id.tv_base_head_back, R.id.tv_head_right, R.id.iv_head_right);
    }



    @Override
    public void onClick(View v) {
        // Clicks that ClickUtils.canClick rejects are dropped before any id is checked.
        if (!ClickUtils.canClick(v))
            return;
        final int id = v.getId();
        if (id == R.id.tv_base_head_back) {
            viewDelegate.finish();
        } else if (id == R.id.tv_head_right) {
            onclickTvRight();
        }else if (id == R.id.iv_head_right) {
            onclickIvRight();
        }
    }

    /**
     * Empty hooks that subclasses override to handle the right-side header text and icon.
     */
    protected void onclickTvRight(){}

    protected void onclickIvRight(){}


    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy means the default bus keeps no reference to this
        // fragment once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
