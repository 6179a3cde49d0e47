/*
 * Gives a data-binding, view-model activity its injected dependencies. When the context becomes
 * available, a callback runs inject() once. inject() gets the component from a manager built on
 * first request and injects the concrete VisitorRegisterListActivity. The default ViewModel
 * factory is routed through the same component, so injected fields and view models draw from one
 * activity-scoped graph.
 */
package com.pelnono.componet_doorban.activity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseVmBindActivity;
import com.pelnono.base.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;


public abstract class Hilt_VisitorRegisterListActivity<V extends ViewDataBinding, VM extends BaseViewModel>
    extends BaseVmBindActivity<V, VM>  implements GeneratedComponentManagerHolder{
    private volatile ActivityComponentManager componentManager;

    private final Object lock = new Object();

    /**
     * Set before the inject call, so a second callback skips the work.
     */
    private boolean injected = false;

    Hilt_VisitorRegisterListActivity() {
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

    /**
     * Exposes the same lazily created manager through the holder interface, so outside callers and
     * this class share a single instance.
     */
    public GeneratedComponentManager componentManager() {
        return activityComponentManager();
    }

    /**
     * Protected so a subclass can supply a different manager; it is called at most once, inside
     * the locked block below.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((VisitorRegisterListActivityComponent) generatedComponent()).injectVisitorRegisterListActivity((VisitorRegisterListActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    public final ActivityComponentManager activityComponentManager() {
        // Double-checked locking: the unlocked null test keeps later calls cheap, and the second
        // test under the lock stops two threads from each building a manager.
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
