/*
 * Gives TagListActivity Hilt injection over the normal list base activity. The constructor's
 * context-available listener calls inject(). inject() casts the activity component, taken from a
 * lazily built ActivityComponentManager, to TagListActivity_GeneratedInjector and injects the
 * activity. generatedComponent() and componentManager() share that single manager. The default
 * ViewModel factory is derived from the superclass factory.
 */
package com.pelnono.imbase.ui.activity.remark;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseNormalListActivity;
import com.pelnono.base.viewmodel.BaseViewModel;

import cc.a_2;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import ec.b_2;
import ec.c_2;
import ec.e;

public abstract class Hilt_TagListActivity<T, VM extends BaseViewModel> extends BaseNormalListActivity<T, VM> implements c_2 {
    /**
     * Created on demand. The volatile modifier lets readers outside the lock see the published
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Prevents a second injection from overwriting the fields that are already set.
     */
    private boolean injected;

    Hilt_TagListActivity() {
        super();
        componentManagerLock = new Object();
        injected = false;
        // Ties injection to the point during creation when the context becomes available.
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

    @Override
    public final Object generatedComponent() {
        return componentManager_2().generatedComponent();
    }

    public b_2 componentManager() {
        return componentManager_2();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Subclasses may replace the manager. componentManager_2 calls this once.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The outer check avoids the lock on later calls, and the inner one ensures that a single
     * manager is created.
     */
    public final ActivityComponentManager componentManager_2() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            // Marked before injecting, so repeated calls return immediately.
            injected = true;
            ((TagListActivity_GeneratedInjector) generatedComponent()).injectTagListActivity((TagListActivity) e.a(this));
        }
    }
}
