/*
 * Base fragment that builds its view delegate by reflection in onCreate and returns the delegate's
 * root view from onCreateView. It then runs delegate and subclass setup in onViewCreated.
 * onLazyLoad runs at most once per fragment instance, on whichever of onViewCreated or
 * setUserVisibleHint first finds the view prepared and the fragment visible.
 */
package com.pelnono.hugou.base.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.core.presenter.IPresenter;

public abstract class BaseFragmentPresenter<T extends IDelegate> extends Fragment implements IPresenter {
    protected T viewDelegate;//视图代理
    /**
     * 是否初始化完成
     */
    private boolean isPrepared,isLazyLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            viewDelegate = getDelegateClass().newInstance();
        } catch (Exception e) {
            // Failure is only logged, leaving viewDelegate null, so onCreateView then throws
            // NullPointerException.
            Logger.error(e.getMessage());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewDelegate.create(inflater, container, savedInstanceState);
        return viewDelegate.getRootView();
    }

    @Override
    public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before lazyLoad below; otherwise a visible hint that arrived earlier would
        // never trigger onLazyLoad.
        isPrepared=true;
        setInputMode();
        //这两个主要用来设置基本数据
        viewDelegate.initWidget();
        viewDelegate.initValue();

        //这两个设置布局参数
        initView();
        initValue();
        //这两个设置控件细节
        lazyLoad();
        bindEvenListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // May run before the view exists; isPrepared then blocks the load, and onViewCreated
        // retries it.
        lazyLoad();
    }

    /**
     * 懒加载
     */
    private void lazyLoad() {
        // Neither flag is ever reset, so if the view is destroyed and recreated, onLazyLoad does
        // not run again for this instance.
        if (getUserVisibleHint() && isPrepared && !isLazyLoaded) {
            onLazyLoad();
            isLazyLoaded=true;
        }
    }


    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        //检查从横屏切换到竖屏重新加载时viewDelegate是否实例化
        if (viewDelegate == null) {
            try {
                viewDelegate = getDelegateClass().newInstance();
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy, unlike the activity base, which clears it after.
        viewDelegate = null;
        super.onDestroy();
    }

    /**
     * 设置输入模式
     */
    protected void setInputMode() {
    }

    protected void bindEvenListener() {

    }

    protected void initView() {

    }

    protected void initValue() {

    }

    protected abstract Class<T> getDelegateClass();

    public T getViewDelegate(){
        return viewDelegate;
    }


    protected void onLazyLoad(){}

}
