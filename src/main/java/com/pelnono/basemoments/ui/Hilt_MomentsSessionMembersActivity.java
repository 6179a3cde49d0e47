package com.pelnono.basemoments.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import ec.b_2;
import ec.c_2;
import ec.e;

/**
 * Activity base that injects dependencies once its context becomes available.
 */
public abstract class Hilt_MomentsSessionMembersActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements c_2 {
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * The listener is added in the constructor, so injection happens inside onCreate before
     * subclass code after super.onCreate.
     */
    Hilt_MomentsSessionMembersActivity() {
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

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return cc.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * At most one run per instance. Because the flag is set before injecting, a failure is never
     * retried.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((MomentsSessionMembersActivityInjector) generatedComponent()).injectMomentsSessionMembersActivity((MomentsSessionMembersActivity) e.a(this));
        }
    }

    /**
     * The volatile field and lock ensure createComponentManager is called at most once.
     */
    public final ActivityComponentManager activityComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

}
