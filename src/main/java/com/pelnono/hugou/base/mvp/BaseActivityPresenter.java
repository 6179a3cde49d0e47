/*
 * Base activity that builds its view delegate by reflection and drives a fixed setup order. The
 * constructor instantiates the class from getDelegateClass. onCreate asks the delegate to inflate
 * its root view, installs it as the content view, and runs the delegate's initWidget and
 * initValue. It then calls the subclass hooks initView, initValue, getData and bindEvenListener in
 * that order. It also owns one lazily created progress dialog shared by showProgress and
 * disProgress.
 */
package com.pelnono.hugou.base.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.yh.app_core.exception.CoreException;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.core.presenter.IPresenter;
import com.pelnono.hugou.widget.CustomProgressDialog;

public abstract class BaseActivityPresenter<T extends IDelegate> extends RxAppCompatActivity implements IPresenter {
    private CustomProgressDialog customProgress = null;
    protected T viewDelegate;//视图代理
    protected View view;

    public BaseActivityPresenter() throws CoreException {
        try {
            // newInstance needs an accessible no-argument constructor on the delegate class; any
            // failure surfaces as a CoreException with a fixed message that does not name the
            // class.
            viewDelegate = getDelegateClass().newInstance();
        } catch (Exception e) {
            throw new CoreException("create IDelegate error");
        }
    }

    /**
     * 打开进度条
     */
    public void showProgress() {
        // Created once per activity and reused; a second call while it is showing does nothing, so
        // repeated calls do not stack dialogs.
        if (customProgress == null) {
            customProgress = new CustomProgressDialog(this, R.style.Custom_Progress);
        }
        if (customProgress.isShowing()) {
        } else {
            customProgress.setCancelable(false);
            customProgress.setCanceledOnTouchOutside(false);
            customProgress.show();
        }
    }

    /**
     * 取消进度条
     */
    public void disProgress() {
        if (customProgress != null) {
            try {
                // Any exception from dismiss is logged and swallowed rather than thrown to the
                // caller.
                customProgress.dismiss();
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //避免从桌面启动程序后，会重新实例化入口类的activity
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            // Only a launcher MAIN intent on a non-root activity finishes here; returning early
            // skips delegate creation and every setup hook below.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        // The null container means the inflated root's own layout params are not resolved against
        // a parent.
        viewDelegate.create(getLayoutInflater(), null, savedInstanceState);
        view = viewDelegate.getRootView();
        setContentView(view);
        //这两个主要用来设置基本数据
        viewDelegate.initWidget();
        viewDelegate.initValue();

        //这两个设置布局参数
        initView();
        initValue();
        //这两个设置控件细节
        getData();
        bindEvenListener();

    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) throws CoreException {
        super.onRestoreInstanceState(savedInstanceState);
        //检查从横屏切换到竖屏重新加载时viewDelegate是否实例化
        if (viewDelegate == null) {
            try {
                viewDelegate = getDelegateClass().newInstance();
            } catch (Exception e) {
                throw new CoreException("create IDelegate error");
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy, so subclass code must not touch viewDelegate once
        // destruction has run.
        viewDelegate = null;
    }


    protected void bindEvenListener() {

    }

    protected void getData() {

    }

    protected void initView() {

    }

    protected void initValue() {

    }

    protected abstract Class<T> getDelegateClass();
}
