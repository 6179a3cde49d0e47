/*
 * Base activity for this app's screens, built on BaseActivityPresenter and its delegate. onCreate
 * first saves the title of the activity on top of ActivityStack as a back-button caption. It then
 * pushes itself onto that stack, sets a portrait window with no title bar, and runs the hooks
 * getIntentData, registeredEventBus, setupComponent and the optional network observer, all before
 * the superclass onCreate. Header clicks wired in bindEvenListener come back to onClick, which
 * finishes the activity or calls the right-side hooks. onDestroy undoes the stack entry, bus
 * registration and network observer added in onCreate.
 */
package com.pelnono.hugou.presenter.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.support.annotation.CallSuper;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.yh.app_core.App;
import com.yh.app_core.base.ActivityStack;
import com.pelnono.hugou.R;
import com.pelnono.hugou.di.component.AppComponent;
import com.pelnono.hugou.di.component.ChildViewComponent;
import com.pelnono.hugou.di.module.FragmentModule;
import com.pelnono.hugou.base.mvp.BaseActivityPresenter;
import com.pelnono.hugou.base.mvp.BaseAppDelegate;
import com.pelnono.hugou.network.NetType;
import com.pelnono.hugou.network.NetWork;
import com.pelnono.hugou.network.NetworkManager;
import com.pelnono.hugou.utils.KeyboardUtils;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.SoftInputUtils;
import com.pelnono.hugou.utils.language.LangManager;

import org.greenrobot.eventbus.EventBus;

/**
 * The type parameter is the delegate class that BaseActivityPresenter drives; the delegate's views
 * are reached through viewDelegate.
 */
public abstract class BaseActivity<T extends BaseAppDelegate> extends BaseActivityPresenter<T> implements View.OnClickListener {

    /**
     * 触屏监听
     */
    private OnTouchListener onTouchListener;
    /**
     * 上个界面的标题，用于返回按钮显示不同标题
     */
    protected String preTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is read before the activity adds itself to the stack, so the top entry is the
        // screen that opened this one; on the first screen it is null and preTitle stays null.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null && activity.getTitle() != null) {
            preTitle = activity.getTitle().toString();
            if (!ObjectUtils.isEmpty(preTitle)) {
                // A non-empty title is wrapped by back_title_format; an empty title stays as the
                // empty string.
                preTitle = getString(R.string.back_title_format,preTitle);
            }
        }
        // Paired with removeActivity in onDestroy, so the stack holds this activity only while it
        // is alive.
        ActivityStack.getInstance().addActivity(this); //add activity to the task stack
        // Window features must be requested before any content view is set, so this runs ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//删除标题
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//屏幕竖向
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // These hooks run in this order and before super.onCreate, so an override here runs before
        // the superclass's creation work.
        getIntentData();
        registeredEventBus();
        setupComponent();

        // onDestroy repeats this check to unregister, so an override must return the same value
        // for the whole life of the activity.
        if (isRegisterNetChangeListener())
            NetworkManager.getInstance().registerObserver(this);

        super.onCreate(savedInstanceState);

        // 记录软键盘弹出的最大高度
        KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.KeyboardListener() {
            @Override
            public void keyBoardShow(int height) {
                // Only the largest height ever seen is kept under keyboard_heigth, with 0 as the
                // default: stored 600 and shown 550 leaves 600; shown 720 stores 720.
                if (height>PreferenceUtils.getPreferences("app_data").getInt("keyboard_heigth",0)) {
                    PreferenceUtils.getPreferences("app_data").edit().putInt("keyboard_heigth",height).apply();
                }
            }

            @Override
            public void keyBoardHide(int height) {
            }
        });
    }

    /**
     * Builds a child DI component from the app-wide AppComponent plus the module from
     * getSuperModule, which by default wraps this activity.
     */
    protected ChildViewComponent getChildViewComponent() {
        return ((AppComponent) App.getApp().getAppComponent())
                .plus(getSuperModule());
    }
    protected FragmentModule getSuperModule() {
        return new FragmentModule(this);
    }

    /**
     * 用于BasePresenter和BaseDelegate进行数据绑定
     */
    @Override
    protected void initValue() {
        super.initValue();
    }

    /**
     * 注册事件总线
     */
    public void registeredEventBus() {
        // After this call the activity is never registered on the default EventBus: an existing
        // registration is removed and nothing is added.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 子类可重写，此方法用于进行依赖注入的各种绑定工作
     */
    protected void setupComponent() {
    }

    /**
     * 给控件注册监听器，用于在View事件处理完回调到Activity进行处理
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // ll_btn_qrcode and img_user_avatar also send clicks to onClick, but its switch has no
        // case for them, so a subclass must override onClick to act on them.
        viewDelegate.setOnClickListener(this, R.id.head_back_rlly,
                R.id.tv_base_head_back,
                R.id.tv_head_right,
                R.id.iv_head_right,
                R.id.ll_btn_qrcode,
                R.id.img_user_avatar);
    }


    /**
     * 处理从上个界面获取的数据
     */
    protected void getIntentData() {
        // The default only checks for a null intent; overrides read their extras here, before
        // super.onCreate.
        if (getIntent() == null) return;
    }

    /**
     * 需要展示全屏的界面，在此处设置
     */
    protected void hideStatusBar() {
        // Needs viewDelegate, so it must be called after the delegate exists. On API 21+ content
        // is drawn behind a transparent status bar with dark icons. On API 19–20 only the
        // translucent flag is set, and below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // 添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(viewDelegate.getActivity(), R.color.transparent));
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 结合BaseAppDelegate可以设置状态栏字体颜色
     *
     * @param statu 状态栏设置，传入"light"表示字体为白色，否则字体为黑色
     */
    protected void setStatusBar(String statu) {
        // Only the exact, case-sensitive string "light" gives white icons; null or any other value
        // sets LIGHT_STATUS_BAR for dark icons. Each call replaces all system UI flags, and below
        // API 21 it does nothing.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            if ("light".equals(statu))
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            else
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    /**
     * 点击当前焦点视图以外的区域时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When a touch listener is set it receives every event, and the hide-keyboard logic is
        // skipped entirely. In both branches the event still goes on to super, so normal dispatch
        // continues.
        if (onTouchListener == null) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                // Acts only on ACTION_DOWN with a focused view that has a window token;
                // SoftInputUtils decides from the touch position whether the keyboard should
                // close.
                if (isHideSofeInput() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    if (SoftInputUtils.isShouldHideInput(v, ev)) {
                        SoftInputUtils.hideSoftInput(this, v);
                    }
                }
            }
        } else {
            onTouchListener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 点击空白区域隐藏虚拟键盘，默认是true
     */
    protected boolean isHideSofeInput() {
        return true;
    }

    /**
     * 设置触屏监听事件
     *
     * @param onTouchListener 触屏监听
     */
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    /**
     * 是否注册网络监听，默认不注册，子类如果需要则需重写此方法
     *
     * @return boolean
     */
    protected boolean isRegisterNetChangeListener() {
        return false;
    }

    /* ***************************把事件处理评论至Activity界面 start******************************/

    @Override
    public void onClick(View view) {
        // Both back ids finish the activity; the right text and right image call hooks that do
        // nothing unless overridden.
        switch (view.getId()) {
            case R.id.head_back_rlly:
            case R.id.tv_base_head_back:
                finish();
                break;
            case R.id.tv_head_right:
                onclickTvRight();
                break;
            case R.id.iv_head_right:
                onclickIvRight();
                break;
        }
    }


    protected void onclickIvRight() {
    }

    protected void onclickTvRight() {
    }

    /**
     * 网络状态改变Activity回调此方法
     *
     * @param isConnect 是否有网络
     */
    public void onNetChange(boolean isConnect) {
    }
    @NetWork(netType = NetType.AUTO)
    public void network(NetType netType) {
        // NetType.NONE maps to false and every other type maps to true.
        onNetChange(!netType.equals(NetType.NONE));
    }

    /* ***************************把事件处理评论至Activity界面 end******************************/
    @Override
    @CallSuper
    protected void onDestroy() {
        // Undoes each registration from onCreate; the network check must match the one used at
        // creation.
        ActivityStack.getInstance().removeActivity(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (onTouchListener != null)
            onTouchListener = null;

        if (isRegisterNetChangeListener())
            NetworkManager.getInstance().unRegisterObserver(this);

        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Clears every observer held by NetworkManager, not just this activity's, and then kills
        // the whole app process.
        NetworkManager.getInstance().unRegisterAllObserver();
        Process.killProcess(Process.myPid());
    }

    protected String getResStr(@StringRes int stringId) {
        return getString(stringId);
    }

    /**
     * 获取上个界面标题
     *
     * @return String
     */
    public String getPreTitle() {
        return preTitle;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so all resources this activity loads use the context wrapped by
        // LangManager.
        super.attachBaseContext(LangManager.wrapContext(newBase));
    }
}
