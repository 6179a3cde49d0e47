/*
 * Hilt injection base for RegisterForOtherActivity. Injection is triggered by an
 * OnContextAvailableListener added in the constructor, so it runs when the activity's context
 * becomes available rather than at construction. inject() gets the activity component from the
 * component manager, which is built on first request. It casts the component to
 * RegisterForOtherActivityInjector and injects the subclass instance.
 * getDefaultViewModelProviderFactory hands the superclass factory to Hilt's activity factory so
 * that view models can be created through Hilt.
 */
package com.pelnono.idkey.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseVmBindActivity;
import com.pelnono.base.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RegisterForOtherActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseVmBindActivity<V, VM> implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Set before injecting, so a repeated inject() call does nothing.
   */
  private boolean injected = false;

  /**
   * Package-private constructor, so only classes in this package can extend it.
   */
  Hilt_RegisterForOtherActivity() {
    super();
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
    return obtainComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return obtainComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      RegisterForOtherActivityInjector injector = (RegisterForOtherActivityInjector) generatedComponent();
      RegisterForOtherActivity registerForOtherActivity = UnsafeCasts.unsafeCast(this);
      injector.injectRegisterForOtherActivity(registerForOtherActivity);
    }
  }

  public final ActivityComponentManager obtainComponentManager() {
    if (componentManager == null) {
      // The lock is taken only while the manager is still null. The second null check stops two
      // threads from each creating a manager.
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
