/*
 * Supplies injection for a generic base activity with data binding and a view model. A callback
 * registered in the constructor runs inject() once the context is available. inject() injects
 * BaseHouseNumActivity through the DoorBanBaseActivityInjector interface, which the component must
 * implement, instead of through a per-activity component interface. The manager is created lazily
 * and shared with generatedComponent() and the ViewModel factory.
 */
package com.pelnono.componet_doorban.activity.base;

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


public abstract class Hilt_BaseHouseNumActivity<V extends ViewDataBinding, VM extends BaseViewModel>
    extends BaseVmBindActivity<V, VM>  implements GeneratedComponentManagerHolder{
    private volatile ActivityComponentManager componentManager;

    private final Object lock = new Object();

    /**
     * Shared by every subclass of this base, so the base injection runs only once per instance.
     */
    private boolean injected = false;

    Hilt_BaseHouseNumActivity() {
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

    /**
     * Runs once per activity, under the lock in activityComponentManager(), and binds the manager
     * to this activity instance.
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
        // The component returned by the manager must implement DoorBanBaseActivityInjector; if it
        // does not, the cast throws ClassCastException before the flag has any later effect.
        if (!injected) {
            injected = true;
            ((DoorBanBaseActivityInjector) generatedComponent()).injectBaseHouseNumActivity((BaseHouseNumActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    public final ActivityComponentManager activityComponentManager() {
        // Lazy creation with double-checked locking: only the first caller takes the lock, and
        // later reads skip it because the field is volatile.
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
