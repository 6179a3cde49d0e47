/*
 * Connects a data-bound fragment to Hilt. On attach it wraps the host context in a component-aware
 * wrapper, then injects the fragment's dependencies through the component held by a lazily built
 * FragmentComponentManager. getContext and onGetLayoutInflater hand out that wrapper instead of
 * the plain context. View model creation goes through Hilt's fragment factory. Both attach
 * overloads call super.onAttach first, because the wrapper is built from super.getContext().
 */
package com.pelnono.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;



public abstract class Hilt_ChatBenchFragment<V extends ViewDataBinding> extends BaseBindFragment<V> implements GeneratedComponentManagerHolder {

    /**
     * Built on the first attach and reused afterwards. contextReady copies the
     * FragmentGetContextFix flag, and that flag decides whether getContext may still return the
     * wrapper once the base context is gone.
     */
    private ContextWrapper componentContext;
    private boolean contextReady;

    /**
     * Does nothing once the wrapper exists, so a later attach keeps the wrapper made from the
     * first context.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentLock = new Object();

    /**
     * Uses double-checked locking. The volatile read lets later calls skip the lock, and the
     * recheck inside componentLock stops two racing callers from both running
     * createComponentManager.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized(componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // super.getContext() is null while the fragment is detached. In that case this returns
        // null unless the fix flag is disabled, and then the wrapper from attach is returned
        // instead.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set before injecting, so repeat calls do nothing, such as when both onAttach
        // overloads run.
        if (!injected) {
            injected = true;
            ((ChatFragmentInjector) generatedComponent()).injectChatBenchFragment((ChatBenchFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Rebuilds the inflater on a wrapper tied to this fragment, so views inflated for it get a
        // context linked to the fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Rejects a second attach to a different activity. A wrapper left from an earlier attach
        // must resolve to the same activity, or the state check fails with this message.
        Preconditions.checkState(
                wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initializeComponentContext();
        inject();
    }
    /**
     * Starts false for each instance, and inject sets it on its first run.
     */
    private boolean injected = false;
}
