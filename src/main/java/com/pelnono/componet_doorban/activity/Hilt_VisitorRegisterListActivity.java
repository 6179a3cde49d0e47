package com.pelnono.componet_doorban.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseVmBindActivity;
import com.pelnono.base.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import ec.b_2;
import ec.c_2;
import ec.e;

/**
 * Base for VisitorRegisterListActivity. A context listener registered in the constructor triggers
 * injection during onCreate.
 */
public abstract class Hilt_VisitorRegisterListActivity<V extends ViewDataBinding, VM extends BaseViewModel>
    extends BaseVmBindActivity<V, VM>  implements c_2{
    /**
     * Volatile, so the unlocked null check in activityComponentManager() never sees a half-built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object lock = new Object();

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

    public b_2 componentManager() {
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
        return cc.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Marked before the injector call. A second listener callback skips the call, and so
            // does a retry after a failure.
            injected = true;
            ((VisitorRegisterListActivityInjector) generatedComponent()).injectVisitorRegisterListActivity((VisitorRegisterListActivity) e.a(this));
        }
    }

    /**
     * After the first call, the manager is returned without locking, and createComponentManager()
     * is never called again.
     */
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
