package com.pelnono.device.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that wires Dagger Hilt injection into the activity. Injection runs at most once per
 * instance, triggered when the context becomes available.
 */
public abstract class Hilt_SelectWiFiActivity<V extends ViewDataBinding> extends BaseBindActivity<V>
    implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  // Guards the lazy creation of the component manager.
  private final Object lock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it. The listener must be
   * registered here, before any context callback can fire.
   */
  Hilt_SelectWiFiActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injects as soon as a context is available.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Returns the same lazily created manager as getComponentManager(), typed as GeneratedComponentManager.
   */
  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  /**
   * Creates a new component manager ({@link ActivityComponentManager}). Override to provide a
   * custom component manager.
   */
  protected ActivityComponentManager createComponentManager() {
    // getComponentManager() calls this at most once per instance, while holding the lock.
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    // Final, so every caller reaches the one component owned by the lazily created manager.
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass's default factory rather than replacing it, and passes this activity
    // along.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag makes inject() idempotent: a second context-available callback or an explicit call
    // does nothing.
    if (!injected) {
      // Set before injecting, so an exception thrown by the injector is not retried on a later
      // call.
      injected = true;
      ((SelectWiFiActivityInjector) generatedComponent()).injectSelectWiFiActivity((SelectWiFiActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Returns the component manager, creating it once under double-checked locking.
   */
  public final ActivityComponentManager getComponentManager() {
    // The volatile field and the second null check inside the lock mean createComponentManager()
    // runs once, even when two threads race here.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
