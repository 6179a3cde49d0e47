/*
 * Injects CheckInPointListActivity through Hilt's activity component once the activity has a
 * context. The constructor adds a listener that calls inject(). That method casts the component to
 * CheckInPointListComponent and passes it the subclass instance. The component comes from an
 * ActivityComponentManager that is created on first use and reused after that. The same component
 * serves generatedComponent() and the Hilt view model factory.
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


public abstract class Hilt_CheckInPointListActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseVmBindActivity<V, VM> implements GeneratedComponentManagerHolder {
  /**
   * Null until first requested. It is volatile so the double-checked read in
   * getActivityComponentManager() sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Makes injection happen once per activity instance.
   */
  private boolean injected = false;

  Hilt_CheckInPointListActivity() {
    super();
    // Defers injection to the context-available callback rather than running it during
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
   * A hook that subclasses can override. It is called at most once per instance, under the lock.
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
    // Gives Hilt view models their dependencies from this activity's component. It passes the
    // superclass factory along for any view model Hilt does not handle.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Marked before the component call so the check blocks a repeat call made during injection.
      injected = true;
      ((CheckInPointListComponent) generatedComponent()).injectCheckInPointListActivity((CheckInPointListActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  public final ActivityComponentManager getActivityComponentManager() {
    if (componentManager == null) {
      // Serializes creation, so concurrent first callers share one manager.
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
