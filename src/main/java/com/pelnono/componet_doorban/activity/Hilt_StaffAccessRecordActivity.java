/*
 * Wires dependency injection into StaffAccessRecordActivity on top of BaseAccessRecordActivity.
 * The constructor registers a context-available listener that calls inject(). inject() gets the
 * activity component from a lazily created ActivityComponentManager and hands the activity to
 * injectStaffAccessRecordActivity. generatedComponent() and componentManager() share that manager.
 * The default view-model factory is wrapped by Hilt's activity factory so view models resolve
 * through the component.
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

public abstract class Hilt_StaffAccessRecordActivity extends BaseAccessRecordActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManagerCache;
    /**
     * Assigned by its field initializer before the constructor body runs, so the lock is ready for
     * any manager lookup.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Limits inject() to one effective run per instance.
     */
    private boolean injected = false;

    Hilt_StaffAccessRecordActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection happens once the context is available during creation, so injected fields are
        // ready before subclass code that follows super.onCreate.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_StaffAccessRecordActivity.this.inject();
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
        // The unlocked check skips locking once the manager exists, and the locked recheck keeps
        // racing first callers from building two managers.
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
        // The superclass factory is passed to Hilt's factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is raised before the injection call, so a throwing injection is not
            // repeated.
            this.injected = true;
            ((StaffAccessRecordActivityComponent) generatedComponent()).injectStaffAccessRecordActivity((StaffAccessRecordActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
