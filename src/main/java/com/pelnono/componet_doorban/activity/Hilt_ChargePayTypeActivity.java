/*
 * Injects ChargePayTypeActivity, which extends the charge-style base activity, through Hilt. A
 * listener registered in the constructor runs inject once the context is available. The component
 * comes from an ActivityComponentManager built lazily on first use. View models use Hilt's
 * activity factory layered on the base default factory.
 */
package com.pelnono.componet_doorban.activity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.componet_doorban.activity.base.BaseChargeStyleActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;



public abstract class Hilt_ChargePayTypeActivity extends BaseChargeStyleActivity implements GeneratedComponentManagerHolder {
    Hilt_ChargePayTypeActivity() {
        super();
        // Adding the listener at construction ensures it exists before creation reports the
        // context as available.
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
     * Exposes the manager that getComponentManager returns, as a GeneratedComponentManager.
     */
    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    private volatile ActivityComponentManager componentManagerInstance;
    private final Object componentLock = new Object();

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set ahead of the injector call, so a second call injects nothing.
        if (!injected) {
            injected = true;
            ((ChargePayTypeActivityComponent) generatedComponent()).injectChargePayTypeActivity((ChargePayTypeActivity) UnsafeCasts.unsafeCast(this));
        }
    }
    /**
     * Each instance starts uninjected.
     */
    private boolean injected = false;

    public final ActivityComponentManager getComponentManager() {
        // Lock-free after the first build thanks to the volatile field; the check repeated under
        // componentLock keeps creation to one manager.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }
}
