/*
 * Wires dependency injection into SwitchCommunityActivity on top of BaseBindActivity, which takes
 * only a binding type and no view-model type parameter. The constructor registers a
 * context-available listener that calls inject(). inject() gets the activity component from a
 * lazily built ActivityComponentManager and passes the activity to injectSwitchCommunityActivity.
 * generatedComponent() and componentManager() share that manager. The default view-model factory
 * is wrapped by Hilt's activity factory.
 */
package com.pelnono.componet_doorban.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SwitchCommunityActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements GeneratedComponentManagerHolder {
    /**
     * Created lazily by activityComponentManager(). It is volatile so that the manager published
     * under the lock is seen by lock-free readers.
     */
    private volatile ActivityComponentManager componentManagerCache;
    private final Object componentManagerLock;
    /**
     * Prevents the component from injecting this activity more than once.
     */
    private boolean injected;

    Hilt_SwitchCommunityActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection waits for context availability during creation, so injected fields are present
        // before subclass code that follows super.onCreate.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_SwitchCommunityActivity.this.inject();
            }
        });
    }

    public GeneratedComponentManager componentManager() {
        return activityComponentManager();
    }

    @Override
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final ActivityComponentManager activityComponentManager() {
        // The lock is entered only while the cache is empty, and the inner check keeps concurrent
        // first callers from creating separate managers.
        if (this.componentManagerCache == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = createComponentManager();
                }
            }
        }
        return this.componentManagerCache;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory receives the superclass factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // Setting the flag before the call means an exception during injection is not retried.
            this.injected = true;
            ((SwitchCommunityActivityComponent) generatedComponent()).injectSwitchCommunityActivity((SwitchCommunityActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
