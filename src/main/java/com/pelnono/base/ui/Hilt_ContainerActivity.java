package com.pelnono.base.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import viewmodel.HiltViewModelFactory2;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import components.ComponentManager;
import components.GeneratedComponentManager;
import components.UnsafeCasts;

public abstract class Hilt_ContainerActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements GeneratedComponentManager {

  /**
   * This is volatile so a thread that skips the lock sees a fully built manager.
   */
  private volatile ActivityComponentManager cachedComponentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  /**
   * Injection cannot run here because the activity has no context yet. The listener defers it
   * until a context is attached.
   */
  Hilt_ContainerActivity() {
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

  public ComponentManager componentManager() {
    return componentManagerInternal();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactory2.create(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag turns repeat calls into no-ops, so members are injected once per instance.
    if (!injected) {
      injected = true;
      ((ContainerActivityInjector) generatedComponent()).injectContainerActivity(
          UnsafeCasts.<ContainerActivity>cast(this));
    }
  }

  public final ActivityComponentManager componentManagerInternal() {
    // Double-check locking
    // 为了避免多线程的时候保证单例的概念！
    if (cachedComponentManager == null) {
      synchronized (lock) {
        if (cachedComponentManager == null) {
          // createComponentManager runs at most once per activity. An override that calls
          // componentManagerInternal would recurse, since the field is still null.
          cachedComponentManager = createComponentManager();
        }
      }
    }

    return cachedComponentManager;
  }
}
