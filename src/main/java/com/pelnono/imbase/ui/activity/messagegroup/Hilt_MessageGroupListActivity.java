/*
 * Adds Hilt injection to MessageGroupListActivity on top of the paging list base activity. A
 * context-available listener, registered in the constructor, calls inject(). inject() reads the
 * activity component through one lazily created ActivityComponentManager, casts it to
 * MessageGroupListActivity_GeneratedInjector and hands over the activity. The same cached manager
 * serves generatedComponent() and componentManager(). The default ViewModel factory is wrapped so
 * that Hilt can provide view models.
 */
package com.pelnono.imbase.ui.activity.messagegroup;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import cn.leo.paging_ktx.base.BasePagingListBindActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MessageGroupListActivity<V extends ViewDataBinding, T> extends BasePagingListBindActivity<V, T> implements GeneratedComponentManagerHolder {
    /**
     * Created on first request. Being volatile lets the unlocked null check see a manager that was
     * published under the lock.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Serialises creation of componentManager only; reads after that take no lock.
     */
    private final Object componentManagerLock;
    /**
     * Makes inject() run the injector at most once per activity instance.
     */
    private boolean injected;

    Hilt_MessageGroupListActivity() {
        super();
        componentManagerLock = new Object();
        injected = false;
        // Registering in the constructor ties injection to the moment the context is attached, not
        // to subclass lifecycle code.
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

    @Override
    public final Object generatedComponent() {
        return componentManager_2().generatedComponent();
    }

    public GeneratedComponentManager<?> componentManager() {
        return componentManager_2();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the delegate for view models that Hilt does not
        // create.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * This is an override point. It is invoked at most once, under the lock, by
     * componentManager_2.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * There are two null checks. The outer one avoids locking after initialisation, and the inner
     * one prevents two managers from being created under contention.
     */
    public final ActivityComponentManager componentManager_2() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before calling the injector, so a second context callback or direct
            // call does nothing.
            injected = true;
            ((MessageGroupListActivity_GeneratedInjector) generatedComponent()).injectMessageGroupListActivity((MessageGroupListActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
