/*
 * Injects ChooseHouseNumActivity's fields from Hilt's activity component once the activity has a
 * context. A constructor-registered listener calls inject(). That method casts the component to
 * ChooseHouseNumComponent and passes it the subclass instance. The component comes from an
 * ActivityComponentManager that is built lazily with double-checked locking and then reused by
 * generatedComponent() and the view model factory.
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


public abstract class Hilt_ChooseHouseNumActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseVmBindActivity<V, VM> implements GeneratedComponentManagerHolder {
  /**
   * Created on first use. Volatile so a thread skipping the lock never sees a partly built
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Keeps inject() to a single effective call per instance.
   */
  private boolean injected = false;

  Hilt_ChooseHouseNumActivity() {
    super();
    // Waits for the context-available callback instead of injecting during construction.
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
   * A subclass can override this to return a different manager. It is invoked only once, under the
   * lock.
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
    // Hilt's factory serves view models it knows from the activity component, and every other view
    // model goes to the superclass factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before calling the component, so re-entry during injection is skipped.
      injected = true;
      ((ChooseHouseNumComponent) generatedComponent()).injectChooseHouseNumActivity((ChooseHouseNumActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  public final ActivityComponentManager getActivityComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        // The repeat check inside the lock makes sure that only one thread builds the manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
