/*
 * Adds injection to a data-binding activity that has no view-model type parameter. The constructor
 * registers a listener that calls inject() when the context is ready. inject() injects the
 * concrete WriteCardCompleteActivity once, using a component from an ActivityComponentManager that
 * is built on first use. The default ViewModel factory is still overridden, so any view model this
 * activity requests comes from the same component.
 */
package com.pelnono.componet_doorban.activity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;


public abstract class Hilt_WriteCardCompleteActivity<V extends ViewDataBinding>
    extends BaseBindActivity<V>  implements GeneratedComponentManagerHolder{
    private volatile ActivityComponentManager componentManager;

    /**
     * Used only as the monitor for creating the manager, so that creation does not block on the
     * activity itself.
     */
    private final Object lock = new Object();

    private boolean injected = false;

    Hilt_WriteCardCompleteActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // The listener stays registered for the activity's lifetime, so if it fires again, the
        // injected flag is what keeps it from injecting twice.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public GeneratedComponentManager componentManager() {
        return activityComponentManager();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // Calling this builds the manager if it does not exist yet; the component itself comes
        // from ActivityComponentManager.
        return activityComponentManager().generatedComponent();
    }

    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((WriteCardCompleteActivityComponent) generatedComponent()).injectWriteCardCompleteActivity((WriteCardCompleteActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    public final ActivityComponentManager activityComponentManager() {
        // The second null check under the lock is needed because another thread may have created
        // the manager between the first check and taking the lock.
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
