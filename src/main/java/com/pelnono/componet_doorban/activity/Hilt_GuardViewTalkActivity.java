/*
 * Gives GuardViewTalkActivity Hilt member injection while it keeps BaseVmBindActivity behaviour.
 * Creating the activity registers a context-available listener; once that listener fires, inject()
 * retrieves the activity component and calls injectGuardViewTalkActivity with this instance. The
 * component manager behind generatedComponent() is built lazily and kept in a volatile field, so
 * every caller shares one manager.
 */
package com.pelnono.componet_doorban.activity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseVmBindActivity;
import com.pelnono.base.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;


public abstract class Hilt_GuardViewTalkActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseVmBindActivity<V, VM> implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Not volatile; it is read and written only inside inject().
   */
  private boolean injected = false;

  Hilt_GuardViewTalkActivity() {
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
    return activityComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    // Passes this activity so the manager builds a component bound to it.
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager activityComponentManager() {
    // Lock-free check: once the manager is set, later calls return it without synchronizing.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Later calls skip the component lookup entirely.
    if (!injected) {
      injected = true;
      ((GuardViewTalkActivityComponent) generatedComponent()).injectGuardViewTalkActivity(UnsafeCasts.<GuardViewTalkActivity>unsafeCast(this));
    }
  }
}
