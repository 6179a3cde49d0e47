/*
 * Provides Hilt field injection for ChooseHouseCellActivity, whose base takes only a binding type.
 * The constructor registers a listener that runs inject() once the context exists. inject() gets
 * the component from a lazily built manager, casts it to ChooseHouseCellComponent, and injects the
 * subclass instance exactly once.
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


public abstract class Hilt_ChooseHouseCellActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements GeneratedComponentManagerHolder {
  /**
   * Lazily created. It is volatile because the first null check happens without the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Prevents a second injection into the same instance.
   */
  private boolean injected = false;

  Hilt_ChooseHouseCellActivity() {
    super();
    // Injection runs on context availability rather than inside the constructor.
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
   * Protected hook for another manager. It runs only while the field is null.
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
    // Wraps the superclass factory, so view models known to Hilt get the activity component's
    // dependencies and the rest use the fallback.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Raised before injecting, so a nested inject() call does nothing.
      injected = true;
      ((ChooseHouseCellComponent) generatedComponent()).injectChooseHouseCellActivity((ChooseHouseCellActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  public final ActivityComponentManager getActivityComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        // Rechecked inside the lock so that concurrent callers end up with one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
