/*
 * Adds injection to a generic data-binding base activity for resident lists. The constructor adds
 * a context-available listener that calls inject(). On its first run, inject() gets the component
 * from a lazily built ActivityComponentManager and injects BaseResidentListActivity. That same
 * manager also backs generatedComponent(), which the holder interface exposes to subclasses and
 * other callers, and the ViewModel factory override.
 */
package com.pelnono.componet_doorban.activity.base;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;


public abstract class Hilt_BaseResidentListActivity<V extends ViewDataBinding>
    extends BaseBindActivity<V>  implements GeneratedComponentManagerHolder{
    private volatile ActivityComponentManager componentManager;

    private final Object lock = new Object();

    /**
     * Starts false for each new instance and is set to true before injection, so a repeated
     * callback does nothing.
     */
    private boolean injected = false;

    Hilt_BaseResidentListActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // The listener calls the overridable inject(), so when a subclass overrides it, the
        // subclass's version runs in place of this one.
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
        // Hands the superclass factory to the Hilt helper, which uses it for view models that Hilt
        // does not manage.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((BaseResidentListActivityComponent) generatedComponent()).injectBaseResidentListActivity((BaseResidentListActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    public final ActivityComponentManager activityComponentManager() {
        // The unlocked check avoids synchronizing once the manager exists; the locked recheck
        // keeps concurrent first calls from creating two managers.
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
