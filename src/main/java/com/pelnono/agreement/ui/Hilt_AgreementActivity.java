/*
 * Base activity that injects dependencies into AgreementActivity. The constructor registers a
 * listener so inject() runs once the activity's context becomes available. The injector comes from
 * a component manager that is created lazily under a lock. The injected flag limits injection to
 * one run. View models get Hilt's activity factory, which wraps the superclass default.
 */
package com.pelnono.agreement.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_AgreementActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements GeneratedComponentManagerHolder {
  /**
   * Volatile lets the double-checked read see a fully built manager from any thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_AgreementActivity() {
    super();
    // Registered during construction so the listener is already in place when the context arrives.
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

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  /**
   * Overridable hook. componentManagerInternal calls it at most once per activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // A second call, from the listener or a subclass, does nothing because the flag is already
    // set.
    if (!injected) {
      injected = true;
      ((AgreementActivityInjector) generatedComponent()).injectAgreementActivity(dagger.hilt.internal.UnsafeCasts.<AgreementActivity>unsafeCast(this));
    }
  }

  // Lazily creates the component manager with double-checked locking
  public final ActivityComponentManager componentManagerInternal() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
