/*
 * Adds Hilt injection to RemarkPicListActivity on top of the avatar upload base activity. The
 * constructor registers a context-available listener, and that listener calls inject(). inject()
 * obtains the activity component through one lazily created ActivityComponentManager, casts it to
 * RemarkPicListActivity_GeneratedInjector and passes the activity to it. generatedComponent() and
 * componentManager() return views of that same cached manager. The default ViewModel factory is
 * built from the superclass factory.
 */
package com.pelnono.imbase.ui.activity.remark;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.user.ui.BaseUploadAvatarActivity;

import cc.a_2;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import ec.b_2;
import ec.c_2;
import ec.e;

public abstract class Hilt_RemarkPicListActivity<V extends ViewDataBinding> extends BaseUploadAvatarActivity<V> implements c_2 {
    /**
     * Set once by componentManager_2. It is volatile for the unlocked null check.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Guarantees the injector runs at most once for this instance.
     */
    private boolean injected;

    Hilt_RemarkPicListActivity() {
        super();
        componentManagerLock = new Object();
        injected = false;
        // The listener fires when the context is attached, so the injected fields are set during
        // creation.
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
     * Override point that is called at most once, while the lock is held.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Double-checked locking: after initialisation no lock is taken, and under contention only one
     * manager is built.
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
            // The flag is set before injecting, so a repeated context callback is a no-op.
            injected = true;
            ((RemarkPicListActivity_GeneratedInjector) generatedComponent()).injectRemarkPicListActivity((RemarkPicListActivity) e.a(this));
        }
    }
}
