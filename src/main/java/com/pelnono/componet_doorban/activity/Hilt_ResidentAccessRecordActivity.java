/*
 * Wires dependency injection into ResidentAccessRecordActivity on top of BaseAccessRecordActivity.
 * The constructor registers a context-available listener that calls inject(). inject() gets the
 * activity component from a lazily created ActivityComponentManager and passes the activity to
 * injectResidentAccessRecordActivity. generatedComponent() and componentManager() share that
 * manager. The default view-model factory is wrapped by Hilt's activity factory so view models
 * resolve through the component.
 */
package com.pelnono.componet_doorban.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.componet_doorban.activity.base.BaseAccessRecordActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ResidentAccessRecordActivity extends BaseAccessRecordActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManagerCache;
    /**
     * Field initializers run before the constructor body, so this lock exists before
     * _initHiltInternal() runs or any manager lookup happens.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Ensures that inject() performs its work only once per instance.
     */
    private boolean injected = false;

    Hilt_ResidentAccessRecordActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection runs when the context becomes available during creation, not in the
        // constructor, so fields are set before subclass code that follows super.onCreate.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ResidentAccessRecordActivity.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return activityComponentManager();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final ActivityComponentManager activityComponentManager() {
        // Double-checked locking on the volatile cache means concurrent first calls produce a
        // single manager.
        if (this.componentManagerCache == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = createComponentManager();
                }
            }
        }
        return this.componentManagerCache;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory, which it receives as the delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // Setting the flag first means an exception from the injection call leaves the
            // activity marked as injected.
            this.injected = true;
            ((ResidentAccessRecordActivityComponent) generatedComponent()).injectResidentAccessRecordActivity((ResidentAccessRecordActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
