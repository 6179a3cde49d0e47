/*
 * Wires dependency injection into SystemVariableListActivity on top of BaseVmBindActivity. The
 * constructor registers a context-available listener that calls inject(). inject() gets the
 * activity component from a lazily built ActivityComponentManager and hands the activity to
 * injectSystemVariableListActivity. generatedComponent() and componentManager() both use that one
 * cached manager. The default view-model factory is wrapped by Hilt's activity factory so view
 * models resolve through the component.
 */
package com.pelnono.componet_doorban.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseVmBindActivity;
import com.pelnono.base.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SystemVariableListActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseVmBindActivity<V, VM> implements GeneratedComponentManagerHolder {
    /**
     * Filled in on first use. The volatile modifier makes a manager created under the lock visible
     * to readers that do not lock.
     */
    private volatile ActivityComponentManager componentManagerCache;
    private final Object componentManagerLock;
    /**
     * Turns any later calls to inject() into no-ops after the first.
     */
    private boolean injected;

    Hilt_SystemVariableListActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection is attached to context availability during creation, so fields are injected
        // before subclass code that follows super.onCreate.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_SystemVariableListActivity.this.inject();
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
        // The outer check avoids locking after initialization, and the inner check under the lock
        // stops a second manager from being created by a racing caller.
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
        // Hilt's activity factory is given the superclass factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // With the flag set first, an exception thrown by injection leaves the activity marked
            // as injected, and no retry happens.
            this.injected = true;
            ((SystemVariableListActivityComponent) generatedComponent()).injectSystemVariableListActivity((SystemVariableListActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
