/*
 * Injects the select-user activity's dependencies during its creation. The constructor registers a
 * context-available listener that calls inject, and inject takes the activity component from a
 * lazily built ActivityComponentManager and has it fill the activity's fields. The binding type V
 * passes through to BaseBindActivity unchanged. The view-model factory is wrapped so that view
 * models obtained here can be injected too.
 */
package com.pelnono.basemoments.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MomentsSelectUserActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Registering in the constructor means the listener is in place before onCreate, when
     * ComponentActivity reports its context as available.
     */
    Hilt_MomentsSelectUserActivity() {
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

    public GeneratedComponentManager<Object> componentManager() {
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
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set before injecting, so an injection that throws is not retried by a later
        // call.
        if (!injected) {
            injected = true;
            ((MomentsSelectUserActivityComponent) generatedComponent()).injectMomentsSelectUserActivity((MomentsSelectUserActivity) UnsafeCasts.unsafeCast(this));
        }
    }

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
