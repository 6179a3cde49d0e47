/*
 * Performs Hilt field injection for ChooseManageCommunityActivity once the activity's context is
 * available. The constructor registers a listener that calls inject(). That method passes the
 * subclass instance to ChooseManageCommunityComponent, which comes from an
 * ActivityComponentManager created once on demand. The same manager is reused by
 * generatedComponent() and by the view model factory, so all of them share one component.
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


public abstract class Hilt_ChooseManageCommunityActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseVmBindActivity<V, VM> implements GeneratedComponentManagerHolder {
  /**
   * Cached manager. It is volatile because getActivityComponentManager() checks it before locking.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Ensures that the fields are injected only once, even if inject() is called again.
   */
  private boolean injected = false;

  Hilt_ChooseManageCommunityActivity() {
    super();
    // Injection is deferred to the context callback rather than done in the constructor.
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
   * Protected so subclasses can substitute a manager. It is called only from the locked branch.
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
    // Wraps the superclass factory, so Hilt creates the view models it knows from the activity
    // component and passes other view models through.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before the component call, so a re-entrant inject() call returns immediately.
      injected = true;
      ((ChooseManageCommunityComponent) generatedComponent()).injectChooseManageCommunityActivity((ChooseManageCommunityActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  public final ActivityComponentManager getActivityComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        // Double-checked under the lock, so concurrent first callers receive the same single
        // manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
