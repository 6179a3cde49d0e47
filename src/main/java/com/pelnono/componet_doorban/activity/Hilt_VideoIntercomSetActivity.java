package com.pelnono.componet_doorban.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseVmBindActivity;
import com.pelnono.base.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import ec.b_2;
import ec.c_2;
import ec.e;

/**
 * Base for VideoIntercomSetActivity. It injects dependencies from the activity component when a
 * Context first becomes available.
 */
public abstract class Hilt_VideoIntercomSetActivity<V extends ViewDataBinding, VM extends BaseViewModel>
    extends BaseVmBindActivity<V, VM>  implements c_2{
    /**
     * Volatile, so a thread that reads a non-null value also sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object lock = new Object();

    private boolean injected = false;

    Hilt_VideoIntercomSetActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public b_2 componentManager() {
        return activityComponentManager();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return cc.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting. Later inject() calls do nothing, and an injection
            // that throws is not retried.
            injected = true;
            ((VideoIntercomSetActivityInjector) generatedComponent()).injectVideoIntercomSetActivity((VideoIntercomSetActivity) e.a(this));
        }
    }

    /**
     * Double-checked locking makes createComponentManager() run at most once per instance.
     */
    public final ActivityComponentManager activityComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
