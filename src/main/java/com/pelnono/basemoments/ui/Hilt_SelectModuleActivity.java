/*
 * Sets up dependency injection for the module-selection list activity. The item type T and
 * view-model type VM pass straight through to BaseListActivity. A listener added in the
 * constructor calls inject when the context becomes available, and inject uses the lazily built
 * activity component to fill the fields once. The view-model factory is wrapped so that VM and
 * other view models can receive injections.
 */
package com.pelnono.basemoments.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.adapter.BaseItem;
import com.pelnono.base.ui.BaseListActivity;
import com.pelnono.base.viewmodel.BaseListViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SelectModuleActivity<T extends BaseItem,VM extends BaseListViewModel<T>> extends BaseListActivity<T, VM> implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    Hilt_SelectModuleActivity() {
      _initHiltInternal();
    }

    /**
     * Runs from the constructor, so the listener is in place before creation reaches the point
     * where ComponentActivity notifies it.
     */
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
        // Wraps super's factory rather than replacing it, so view models the injecting factory
        // does not handle still come from super's factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((SelectModuleActivityInjector) generatedComponent()).injectSelectModuleActivity((SelectModuleActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    public final ActivityComponentManager activityComponentManager() {
        // A double-checked lazy build: the volatile read avoids locking once set, and the re-check
        // under componentLock keeps it to one manager.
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
