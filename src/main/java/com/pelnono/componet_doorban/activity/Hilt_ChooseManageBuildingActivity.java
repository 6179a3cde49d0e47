/*
 * Supplies ChooseManageBuildingActivity with fields injected from Hilt's activity component. The
 * constructor adds a context listener, and when it fires, inject() runs once. It fetches the
 * component from a lazily created ActivityComponentManager, casts it to
 * ChooseManageBuildingComponent, and injects the subclass instance. generatedComponent() and the
 * default view model factory reach the same component through that manager.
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


public abstract class Hilt_ChooseManageBuildingActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseVmBindActivity<V, VM> implements GeneratedComponentManagerHolder {
  /**
   * Built lazily and volatile, so the lock-free first read in getActivityComponentManager() sees a
   * complete object.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Records that injection has already happened for this instance.
   */
  private boolean injected = false;

  Hilt_ChooseManageBuildingActivity() {
    super();
    // Registering here means injection happens when the context arrives, not while the constructor
    // runs.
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
   * Overridable hook, called only while no manager has been stored.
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
    // View models Hilt knows get dependencies from this activity's component, and the superclass
    // factory handles the rest.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Marked before injecting, so any nested call returns without a second injection.
      injected = true;
      ((ChooseManageBuildingComponent) generatedComponent()).injectChooseManageBuildingActivity((ChooseManageBuildingActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  public final ActivityComponentManager getActivityComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        // The second null test under the lock stops two threads from each creating a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
