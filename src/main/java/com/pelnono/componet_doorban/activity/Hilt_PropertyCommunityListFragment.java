/*
 * Wires dependency injection into PropertyCommunityListFragment on top of BaseVmBindFragment. On
 * attach, the fragment wraps its host context in a ContextWrapper tied to the fragment's
 * component, then calls inject(). inject() gets the component from a lazily built
 * FragmentComponentManager and passes the fragment to injectPropertyCommunityListFragment.
 * getContext() and onGetLayoutInflater() hand out wrapped contexts instead of the raw host
 * context. The view-model factory is wrapped by Hilt's fragment factory. Attaching the instance to
 * a second, different activity fails a state check.
 */
package com.pelnono.componet_doorban.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseVmBindFragment;
import com.pelnono.base.viewmodel.BaseViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PropertyCommunityListFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseVmBindFragment<V, VM> implements GeneratedComponentManagerHolder {
    /**
     * Built once by initializeComponentContext() and never cleared. onAttach(Activity) uses it to
     * detect a different host.
     */
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManagerCache;
    private final Object componentManagerLock = new Object();
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled. getContext() uses
     * it to decide whether a missing base context still yields the wrapper.
     */
    private boolean hasHiltContext;
    private boolean injected = false;

    private void initializeComponentContext() {
        // Only the first call builds the wrapper. Later attaches to the same activity reuse it,
        // and the flag is read only at that moment.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking on the volatile cache ensures that racing first callers create
        // only one FragmentComponentManager.
        if (this.componentManagerCache == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = createComponentManager();
                }
            }
        }
        return this.componentManagerCache;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // super.onAttach runs first so that super.getContext() returns the host context when
        // initializeComponentContext() wraps it.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On a first attach the wrapper is still null and the check passes. On a later attach the
        // wrapper must belong to this same activity, otherwise checkState fails with the message
        // below.
        ContextWrapper currentWrapper = this.contextWrapper;
        boolean sameActivity = true;
        if (currentWrapper != null && FragmentComponentManager.findActivity(currentWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // With no base context, as before attach, this returns null unless hasHiltContext is true.
        // Otherwise it builds the wrapper if needed and returns it in place of the raw context.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // The superclass inflater is wrapped anew on each call, so views inflated by this fragment
        // get a context tied to the fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory becomes the delegate of Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Both onAttach overloads can run for a single attach, because the Context version calls
        // the Activity version, so this flag limits injection to one call.
        if (!this.injected) {
            this.injected = true;
            ((PropertyCommunityListFragmentComponent) generatedComponent()).injectPropertyCommunityListFragment((PropertyCommunityListFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
