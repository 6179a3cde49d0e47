/*
 * Gives a BaseVmBindActivity subclass Hilt-injected members. A listener from the constructor calls
 * inject() when the activity receives its context. inject() takes the activity component from a
 * lazily made manager and injects the EditFormulaActivity instance. Repeat injection is blocked by
 * a flag, and concurrent creation of the manager is blocked by a private lock with a second null
 * check.
 */
package com.pelnono.componet_doorban.activity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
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


public abstract class Hilt_EditFormulaActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseVmBindActivity<V, VM> implements GeneratedComponentManagerHolder {
    /**
     * Volatile write and read make the double-checked pattern in activityComponentManager()
     * publish a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object lock = new Object();

    private boolean injected = false;

    Hilt_EditFormulaActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {

            @Override
            public void onContextAvailable(Context context) {
                // The listener fires from ComponentActivity's onCreate, before the subclass
                // continues past super.onCreate.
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
        // Returns whatever the manager builds; inject() casts it to EditFormulaActivityComponent,
        // so the component must implement that interface.
        return activityComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (injected) {
            return;
        }
        injected = true;
        ((EditFormulaActivityComponent) generatedComponent()).injectEditFormulaActivity((EditFormulaActivity) UnsafeCasts.unsafeCast(this));
    }

    // Lazily creates the component manager using double-checked locking.
    public final ActivityComponentManager activityComponentManager() {
        // Example: the first caller finds null, locks, rechecks null and creates the manager; a
        // caller that was waiting on the lock rechecks, finds it set and reuses it.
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
