/*
 * Supplies CheckInPointManagerActivity's injected fields through Hilt's activity component. This
 * base has only a binding type parameter and no view model type. Construction registers a
 * listener, and when the context becomes available inject() runs once. It fetches the component
 * from a manager that is built lazily under a lock.
 */
package com.pelnono.componet_doorban.activity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;


public abstract class Hilt_CheckInPointManagerActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements GeneratedComponentManagerHolder {
  /**
   * Lazily created. It is volatile because getActivityComponentManager() reads it outside the
   * lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Stays true after the first injection, so later callbacks are no-ops.
   */
  private boolean injected = false;

  Hilt_CheckInPointManagerActivity() {
    super();
    // Injection waits until a context exists instead of happening in the constructor.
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
    return getActivityComponentManager();
  }

  /**
   * Can be overridden to provide another manager. It is only called while the field is null.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getActivityComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory. Hilt-aware view models are created from the activity
    // component, and the others are delegated to the superclass factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set first, so a nested inject() call during injection skips the work.
      injected = true;
      ((CheckInPointManagerComponent) generatedComponent()).injectCheckInPointManagerActivity((CheckInPointManagerActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  public final ActivityComponentManager getActivityComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        // Checked again under the lock so that only one thread creates the manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
