/*
 * Puts DetailActivity under Hilt. The constructor registers a listener that runs inject() once a
 * context is available, and inject() casts the activity component to
 * DetailActivity_GeneratedInjector and hands it this instance. The component comes from an
 * ActivityComponentManager that is created lazily and cached; the same manager backs
 * componentManager(). The view-model factory is wrapped so Hilt view models resolve.
 */
package com.pelnono.basemoments.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_DetailActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * It is volatile so that a thread reading a non-null value in the unlocked check sees a fully
   * built manager.
   */
  private volatile ActivityComponentManager cachedComponentManager;

  private final Object lock = new Object();

  /**
   * Stops a repeated context-available callback from injecting a second time.
   */
  private boolean injected = false;

  Hilt_DetailActivity() {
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
    return getActivityComponentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public GeneratedComponentManager<Object> componentManager() {
    return getActivityComponentManager();
  }

  public final ActivityComponentManager getActivityComponentManager() {
    if (cachedComponentManager == null) {
      synchronized (lock) {
        // Checked again under the lock so that two threads racing past the first check still
        // create only one manager.
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((DetailActivity_GeneratedInjector) generatedComponent()).injectDetailActivity(UnsafeCasts.<DetailActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
