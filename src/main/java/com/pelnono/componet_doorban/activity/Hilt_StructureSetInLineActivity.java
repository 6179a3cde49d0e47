/*
 * Wires dependency injection into StructureSetInLineActivity on top of BaseVmBindActivity. The
 * constructor registers a context-available listener that calls inject(). inject() takes the
 * activity component from a lazily built ActivityComponentManager and passes the activity to
 * injectStructureSetInLineActivity. The same cached manager serves generatedComponent() and
 * componentManager(). The default view-model factory is wrapped by Hilt's activity factory so view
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

public abstract class Hilt_StructureSetInLineActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseVmBindActivity<V, VM> implements GeneratedComponentManagerHolder {
    /**
     * Null until the first activityComponentManager() call. It is volatile so that threads reading
     * without the lock see the manager once it is set.
     */
    private volatile ActivityComponentManager componentManagerCache;
    private final Object componentManagerLock;
    /**
     * Makes repeated context-available callbacks harmless by skipping injection after the first.
     */
    private boolean injected;

    Hilt_StructureSetInLineActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection is postponed until the context is available during creation, and it finishes
        // before subclass code that follows super.onCreate.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_StructureSetInLineActivity.this.inject();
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
        // Double-checked locking: only callers that find the cache empty take the lock, and the
        // second check ensures just one of them creates the manager.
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
        // The superclass factory is kept as the delegate of Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // Because the flag is set before injecting, a failed injection is not retried on later
            // calls.
            this.injected = true;
            ((StructureSetInLineActivityComponent) generatedComponent()).injectStructureSetInLineActivity((StructureSetInLineActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
