/*
 * Connects ChooseExistCommunityActivity to Hilt's activity component so its fields are injected
 * once the context is available. The constructor's listener calls inject(). That method takes the
 * component from an ActivityComponentManager, which is created on first use and cached, then casts
 * it to ChooseExistCommunityComponent and injects the subclass instance. The view model factory
 * and generatedComponent() share the same cached manager.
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


public abstract class Hilt_ChooseExistCommunityActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseVmBindActivity<V, VM> implements GeneratedComponentManagerHolder {
  /**
   * Cached after the first call to getActivityComponentManager(). The volatile read lets callers
   * skip the lock once it is set.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * One-shot flag, so repeated context callbacks do not re-inject.
   */
  private boolean injected = false;

  Hilt_ChooseExistCommunityActivity() {
    super();
    // Injection is postponed from construction to the moment the context arrives.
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
   * A subclass can override this hook. It is called at most once, inside the lock.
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
    // View models known to Hilt are created with dependencies from the activity component, and
    // other requests are delegated to the superclass factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Flag before work, so a re-entrant call during injection returns at once.
      injected = true;
      ((ChooseExistCommunityComponent) generatedComponent()).injectChooseExistCommunityActivity((ChooseExistCommunityActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  public final ActivityComponentManager getActivityComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        // The second null check under the lock guarantees that one manager is shared by concurrent
        // first callers.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
