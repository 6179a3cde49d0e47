/*
 * Wires dependency injection into RemoteOpenDoorActivity on top of BaseVmBindActivity. The
 * constructor registers a context-available listener that calls inject(). inject() fetches the
 * activity component from a lazily built ActivityComponentManager and passes the activity to
 * injectRemoteOpenDoorActivity. generatedComponent() and componentManager() both go through that
 * same cached manager. The default view-model factory is wrapped by Hilt's activity factory so
 * view models resolve through the component.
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

public abstract class Hilt_RemoteOpenDoorActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseVmBindActivity<V, VM> implements GeneratedComponentManagerHolder {
    /**
     * Filled on first use by activityComponentManager(). The volatile write lets readers outside
     * the lock see the finished manager.
     */
    private volatile ActivityComponentManager componentManagerCache;
    private final Object componentManagerLock;
    /**
     * Guards against repeated injection from the context-available callback.
     */
    private boolean injected;

    Hilt_RemoteOpenDoorActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Deferring injection to context availability means it happens during creation, and the
        // fields are set before subclass code that follows super.onCreate.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_RemoteOpenDoorActivity.this.inject();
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
        // The lock is taken only while the cache is empty, and the second null check under it
        // stops a racing caller from creating a second manager.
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
        // The superclass factory is handed to Hilt's factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set ahead of the injection call, so a failing injection is not attempted
            // again.
            this.injected = true;
            ((RemoteOpenDoorActivityComponent) generatedComponent()).injectRemoteOpenDoorActivity((RemoteOpenDoorActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
