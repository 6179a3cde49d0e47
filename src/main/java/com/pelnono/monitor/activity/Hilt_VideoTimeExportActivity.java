/*
 * Connects the video time export screen, a recycler-list activity typed by T and VM, to dependency
 * injection. On construction a context-available listener is registered to call inject(). inject()
 * fetches the activity component from a cached manager and lets the screen's injector fill this
 * instance, cast to VideoTimeExportActivity. The same manager answers componentManager() and
 * generatedComponent().
 */
package com.pelnono.monitor.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseRlvListActivity;
import com.pelnono.base.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_VideoTimeExportActivity<T, VM extends BaseViewModel>
    extends BaseRlvListActivity<T, VM>
    implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager cachedComponentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_VideoTimeExportActivity() {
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

  public GeneratedComponentManager<?> componentManager() {
    return activityComponentManager();
  }

  public final ActivityComponentManager activityComponentManager() {
    // Once the manager exists this read returns it without locking. Before that, callers
    // synchronize on componentLock, and the repeated null check lets only the first of them create
    // it.
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    // Only reached from the locked creation path, and it binds the manager to this activity.
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The injection body runs on the first call only, and repeats fall through with no effect.
    if (!injected) {
      injected = true;
      ((VideoTimeExportActivityInjector) generatedComponent()).injectVideoTimeExportActivity(UnsafeCasts.<VideoTimeExportActivity>unsafeCast(this));
    }
  }
}
