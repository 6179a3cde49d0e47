/*
 * Gives UserSessionListActivity Hilt injection over the paging list base activity. The constructor
 * adds a context-available listener that runs inject(). inject() takes the activity component from
 * a once-built ActivityComponentManager, casts it to UserSessionListActivity_GeneratedInjector and
 * passes the activity. generatedComponent() and componentManager() both go through that cached
 * manager. getDefaultViewModelProviderFactory() wraps the superclass factory with Hilt's.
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

public abstract class Hilt_UserSessionListActivity<V extends ViewDataBinding, T> extends BasePagingListBindActivity<V, T> implements GeneratedComponentManagerHolder {
    /**
     * Lazily assigned by componentManager_2. The volatile modifier makes the lock-free read see
     * the published manager.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Held only while the manager is first being built.
     */
    private final Object componentManagerLock;
    /**
     * Tracks whether injection already happened, so repeated callbacks do not overwrite the
     * fields.
     */
    private boolean injected;

    Hilt_UserSessionListActivity() {
        super();
        componentManagerLock = new Object();
        injected = false;
        // Injection is therefore triggered by context availability, not by any explicit call from
        // the subclass.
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
        // Hilt's factory delegates to the superclass factory for view models it does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Can be overridden to change the manager. It runs at most once per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The first check skips locking when the manager exists. The re-check under the lock keeps
     * creation to one manager.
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
            // The flag is marked first, so recursion or a repeat callback cannot trigger the
            // injector again.
            injected = true;
            ((UserSessionListActivity_GeneratedInjector) generatedComponent()).injectUserSessionListActivity((UserSessionListActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
