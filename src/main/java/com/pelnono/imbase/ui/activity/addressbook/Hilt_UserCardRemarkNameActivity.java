/*
 * Hooks Hilt dependency injection into UserCardRemarkNameActivity. The constructor registers a
 * context-available listener, and that listener calls inject(). inject() gets the activity
 * component from a lazily built ActivityComponentManager, casts it to
 * UserCardRemarkNameActivity_GeneratedInjector and passes the activity in. generatedComponent()
 * and componentManager() share that one cached manager. The default ViewModel factory is wrapped
 * by Hilt's activity factory.
 */
package com.pelnono.imbase.ui.activity.addressbook;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_UserCardRemarkNameActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements GeneratedComponentManagerHolder {
    /**
     * Null until componentManager_2 first runs. It is volatile so that threads reading it without
     * the lock see the value written inside the lock.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Guards the one-time creation of componentManager.
     */
    private final Object componentManagerLock;
    /**
     * Stays true after the first inject(), so the injector is never run twice on one instance.
     */
    private boolean injected;

    Hilt_UserCardRemarkNameActivity() {
        super();
        componentManagerLock = new Object();
        injected = false;
        // The listener fires when the activity's context becomes available during creation, so the
        // fields are filled before code that runs after that point.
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

    public GeneratedComponentManager<Object> componentManager() {
        return componentManager_2();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory keeps the superclass factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Subclasses may override this to supply another manager. componentManager_2 calls it at most
     * once per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * This is double-checked locking. Once the field is set, the unlocked check skips the lock.
     * The second check stops two racing threads from each creating a manager.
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
            // The flag is set before the injector call, so a re-entrant or repeated inject()
            // returns at once.
            injected = true;
            ((UserCardRemarkNameActivity_GeneratedInjector) generatedComponent()).injectUserCardRemarkNameActivity(UnsafeCasts.<UserCardRemarkNameActivity>unsafeCast(this));
        }
    }
}
