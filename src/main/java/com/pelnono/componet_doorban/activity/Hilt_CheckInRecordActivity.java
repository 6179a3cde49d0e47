/*
 * Hands CheckInRecordActivity to Hilt's activity component for field injection. A listener is
 * added during construction and calls inject() when the context becomes available. inject() asks
 * the lazily created ActivityComponentManager for the component, casts it to
 * CheckInRecordComponent, and injects the subclass instance. The same manager also serves
 * generatedComponent() and the Hilt default view model factory.
 */
package com.pelnono.componet_doorban.activity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseVmBindActivity;
import com.pelnono.base.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;


public abstract class Hilt_CheckInRecordActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseVmBindActivity<V, VM> implements GeneratedComponentManagerHolder {
  /**
   * Created on demand. It is volatile because it is first read without holding the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Guards against injecting more than once per instance.
   */
  private boolean injected = false;

  Hilt_CheckInRecordActivity() {
    super();
    // Registering in the constructor ensures inject() runs when the context arrives, not during
    // construction.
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
   * Overridable factory method, invoked only while no manager exists yet.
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
    // View models known to Hilt get dependencies from this activity's component, and all other
    // view models go to the superclass factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is raised before injecting, so any re-entrant call returns without work.
      injected = true;
      ((CheckInRecordComponent) generatedComponent()).injectCheckInRecordActivity((CheckInRecordActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  public final ActivityComponentManager getActivityComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        // Double-checked under the lock. Two threads that both saw null still produce one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
