/*
 * Adds dependency injection to a data-binding activity that also has a view model. The constructor
 * registers a callback that calls inject() once the context is ready. inject() takes the component
 * from the lazily built ActivityComponentManager and fills the fields of the concrete
 * VideoIntercomSetActivity. generatedComponent() and the default ViewModel factory go through the
 * same manager, so both use one component per activity instance.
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


public abstract class Hilt_VideoIntercomSetActivity<V extends ViewDataBinding, VM extends BaseViewModel>
    extends BaseVmBindActivity<V, VM>  implements GeneratedComponentManagerHolder{
    /**
     * Stays null until activityComponentManager() first runs; volatile so a thread that reads it
     * as non-null also sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object lock = new Object();

    /**
     * Keeps injection to one pass, even if the context-available callback fires again.
     */
    private boolean injected = false;

    Hilt_VideoIntercomSetActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registering here, in the constructor, means the callback is in place before creation
        // starts, so fields are filled before the subclass's own setup code runs.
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
        // Wraps the superclass factory so that view models Hilt knows about get their
        // dependencies; other view models go to the wrapped factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((VideoIntercomSetActivityComponent) generatedComponent()).injectVideoIntercomSetActivity((VideoIntercomSetActivity) UnsafeCasts.unsafeCast(this));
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
