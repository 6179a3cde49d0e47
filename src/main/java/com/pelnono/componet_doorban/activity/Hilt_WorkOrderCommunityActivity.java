/*
 * Sets up injection for a data-binding activity that also has a view model. A context-available
 * callback added in the constructor calls inject(). On its first run, inject() asks a lazily
 * created ActivityComponentManager for the component and injects the concrete
 * WorkOrderCommunityActivity. generatedComponent() and the ViewModel factory override reuse that
 * manager, so view models are created from the same component as the injected fields.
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


public abstract class Hilt_WorkOrderCommunityActivity<V extends ViewDataBinding, VM extends BaseViewModel>
    extends BaseVmBindActivity<V, VM>  implements GeneratedComponentManagerHolder{
    /**
     * Written once under the lock and read without it; volatile makes that unlocked read see a
     * completely constructed object.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object lock = new Object();

    private boolean injected = false;

    Hilt_WorkOrderCommunityActivity() {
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

    public GeneratedComponentManager componentManager() {
        return activityComponentManager();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The super factory is passed in as a fallback, so view models that need no injection are
        // still created as before.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The casts need the component to implement WorkOrderCommunityActivityComponent and this
        // object to be a WorkOrderCommunityActivity; otherwise the call fails with
        // ClassCastException.
        if (!injected) {
            injected = true;
            ((WorkOrderCommunityActivityComponent) generatedComponent()).injectWorkOrderCommunityActivity((WorkOrderCommunityActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    public final ActivityComponentManager activityComponentManager() {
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
