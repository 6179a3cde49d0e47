/*
 * Base activity that builds its content view from a delegate object whose class is taken from the
 * subclass's generic type argument. onCreate runs a fixed sequence: lock the orientation, request
 * runtime permissions, create the delegate view, set it as content, fire delegate callbacks and
 * subclass hooks, register in ActivityStack, bind ButterKnife, and optionally register with
 * EventBus. onDestroy releases each of these again. Subclasses customise behaviour by overriding
 * hooks such as getPermissions, isEventBusEnabled, initView, initData and needShowLoading. Helper
 * methods add and remove overlay views inside the root view placed under android.R.id.content.
 */
package com.yh.app_core.base.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.yh.app_core.callback.DataCallback;
import com.yh.app_core.base.ActivityStack;
import com.yh.app_core.base.BaseView;
import com.yh.app_core.log.Logger;
import com.yh.app_core.utils.ClickUtils;
import com.yh.app_core.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<T extends ActivityDelegate> extends RxAppCompatActivity
        implements View.OnClickListener, BaseView {
    /**
     * Holds weak references, so listed activities can still be garbage collected. killAll reads it
     * only through a copy taken while locked on this list.
     */
    public final static List<WeakReference<AppCompatActivity>> mActivities = new LinkedList<WeakReference<AppCompatActivity>>();
    protected T delegate;
    protected View rootView = null;
    public static BaseActivity activity;

    protected void register(String... register) {

    }

    /**
     * Returns null at once if a delegate already exists. Otherwise it finds the delegate class
     * from the first type argument, for example FooDelegate when the subclass is declared as Foo
     * extends BaseActivity<FooDelegate>, creates that class, and returns the view the delegate
     * builds.
     */
    public View initViewDelegate(Bundle savedInstanceState) {
        if (delegate != null) {
            return null;
        }
        Class<T> delegateClass = null;
        Class<?> clazz = getClass();
        // walk up the hierarchy to find the delegate type argument
        while (clazz != Object.class) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] types = ((ParameterizedType) type).getActualTypeArguments();
                // If the first type argument is a type variable rather than a concrete class, the
                // search moves on to the next superclass instead of stopping here.
                if (types[0] instanceof Class) {
                    delegateClass = (Class<T>) types[0];
                    break;
                }
            }
            clazz = clazz.getSuperclass();
        }
        if (delegateClass != null) {
            try {
                // Needs an accessible no-argument constructor. If creation fails, the stack trace
                // is printed, delegate stays null, and the method returns null.
                delegate = delegateClass.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        if (delegate != null) {
            delegate.createView(getLayoutInflater(), null, savedInstanceState);
            return delegate.getView();
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // Returns before any further handling when ClickUtils rejects the click on the root view.
        if (!ClickUtils.isValidClick(rootView)) {
            return;
        }

    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    protected void initView() {

    }

    public boolean needShowLoading() {
        return false;
    }

    /*
    * 注册EventBus 事件总线
    * */
    private void registerEventBus() {
        // Registering an object that EventBus already holds throws an exception, so registration
        // happens only after this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }


    /**
     * 锁定屏幕的旋转
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation is locked before super.onCreate, so the activity is portrait from its
        // first frame.
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // The permission request runs before any view is built, and its results arrive
        // asynchronously through the subscriber.
        requestPermissions();
        // A missing delegate is built and its view created by initViewDelegate.
        if (delegate == null) {
            rootView = initViewDelegate(savedInstanceState);
        } else {
            delegate.createView(getLayoutInflater(), null, savedInstanceState);
            rootView = delegate.getView();
        }
        // A delegate is required from here on: if none could be created, rootView and delegate are
        // both null and the delegate calls below throw a NullPointerException.
        setContentView(rootView);
        delegate.onViewCreated();
        delegate.onReady();
        // The hooks run in this order: initRegistration, then initView, then initData, all after
        // the delegate's onViewCreated and onReady.
        initRegistration();
        initView();
        initData();
        ActivityStack.getInstance().addActivity(this);
        logCanonicalName();
        // ButterKnife binds only after setContentView, so it looks up views in the inflated
        // layout. The Unbinder it returns is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        if (isEventBusEnabled()) {
            registerEventBus();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onCreate has already set the delegate by the time this runs, so this call returns
        // without effect unless the delegate is still null.
        initViewDelegate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The delegate is released and cleared, so a later call to initViewDelegate would build a
        // new one.
        if (delegate != null) {
            delegate.release();
            delegate = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Finishes this activity only when request code 100 returns result code 1. Every other
        // request or result is ignored here.
        if (requestCode == 100) {
            if (resultCode == 1) {
                finish();
            }
        }
    }

    protected void logCanonicalName() {
        Logger.log(this.getClass().getCanonicalName());
    }

    protected void initData() {

    }

    protected Unbinder unbinder = null;

    private View headerView = null;
    private View footerView = null;
    private View loadingView = null;

    /**
     * Calls register (empty by default) and then InitQinRuShi. Any exception from InitQinRuShi is
     * caught and printed, so it cannot abort onCreate.
     */
    protected void initRegistration() {

        register("注册");
        try {
            InitQinRuShi();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected String[] getPermissions() {
        return null;
    }


    private void requestPermissions() {

        // The default getPermissions returns null, which skips the request entirely.
        if (getPermissions() == null) {
            return;
        }

        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.b(getPermissions())
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        handlePermission(permission);
                    }

                    public void handlePermission(Permission permission) throws Exception {
                        // Three outcomes: a granted permission calls onPermissionGranted; a denial
                        // that can still show a rationale calls onPermissionDenied; a denial that
                        // cannot show one is only logged, and the activity stays open.
                        if (permission.granted) {
                            // Permission is granted
                            Logger.log(permission.name + " is granted.");
                            onPermissionGranted(permission);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            onPermissionDenied(permission);
                            Logger.log(permission.name + " is denied. More info should be provided.");
                        } else {
                            Logger.log(permission.name + " is denied.");
                        }
                    }
                });

    }

    /**
     * By default any permission denial that reaches here shows a toast and closes the activity.
     */
    protected void onPermissionDenied(Permission permission) {
        showToast("请给我们软件授权吧");
        finish();
    }


    protected void onPermissionGranted(Permission permission) {


    }

    /**
     * Finishes every listed activity that is still alive and not yet destroyed, skipping cleared
     * references, then kills the current process. Code after a call to this method does not run.
     */
    public void killAll() {
        List<WeakReference<AppCompatActivity>> copy;
        synchronized (mActivities) {
            copy = new LinkedList<WeakReference<AppCompatActivity>>(
                    mActivities);// 实例拷贝

        }

        for (WeakReference<AppCompatActivity> ref : copy) {
            if (ref == null || ref.get() == null) {
                continue;
            }

            if (!ref.get().isDestroyed()) {
                ((AppCompatActivity) ref.get()).finish();
            }


        }
        //java代码  杀死进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Calls the framework finish directly, bypassing any finish override in a subclass.
     */
    public void touchFinish() {
        super.finish();
    }

    protected View getHeaderView() {
        return headerView;
    }

    protected View getFooterView() {
        return footerView;
    }

    /**
     * Does nothing if the activity is finishing, the view is null, there is no content group, or
     * the view is already attached. Repeated calls therefore add the view once, sized to fill the
     * parent.
     */
    protected void attachView(View view) {
        if (isFinishing()) {
            return;
        }
        if (view == null) {
            return;
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup content = getContentGroup(this);

        if (content == null) {
            return;
        }

        if (content.indexOfChild(view) != -1) {
            return;
        }

        content.addView(view, params);
    }

    /**
     * Any exception thrown while removing the view is printed and reported to Bugly instead of
     * propagating.
     */
    protected void detachView(View view) {
        if (isFinishing()) {
            return;
        }

        ViewGroup content = getContentGroup(this);
        if (content == null) {
            return;
        }

        try {
            if (view != null && content.indexOfChild(view) != -1) {
                content.removeView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Only status 4 has an effect: it detaches the footer view and then the header view.
     */
    public void setState(int status) {

        if (status == 4) {
            detachView(getFooterView());
            detachView(getHeaderView());
        }
    }

    public <T> void notifyData(T response, Class hintMsg, DataCallback dataCallback, Object msg) {
        removeLoadingView();
    }


    /**
     * Returns early when openQinRuShiUi is overridden to return false; the default returns true.
     */
    public void InitQinRuShi() {

        if (!openQinRuShiUi()) {
            return;
        }
        int sdkPcommon = Build.VERSION.SDK_INT;
    }

    public void onLoginSuccess() {
    }

    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    public void showProgress() {


    }

    public boolean openInputViewAutoClose() {
        return true;
    }

    public boolean openQinRuShiUi() {
        return true;
    }

    /**
     * Returns the first child of the android.R.id.content frame, which is the view passed to
     * setContentView, cast to ViewGroup. The result is null if no content is set, and the cast
     * throws ClassCastException if that root is not a ViewGroup.
     */
    protected ViewGroup getContentGroup(Activity context) {
        View content = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        return (ViewGroup) content;
    }

    protected void removeLoadingView() {

        // The view is removed only if it is currently a child, so calling this with nothing
        // attached is harmless.
        if (loadingView != null && getContentGroup(this).indexOfChild(loadingView) != -1) {
            getContentGroup(this).removeView(loadingView);
        }
    }

    /**
     * Shows the message and removes the loading view. When needShowLoading returns true, it also
     * swaps the header view out for the footer view.
     */
    public void notifyError(String code, String msg) {
        showToast(msg);
        removeLoadingView();
        if (needShowLoading()) {
            detachView(getHeaderView());
            attachView(getFooterView());
        }
    }

    public void updateBottom() {

    }

}
