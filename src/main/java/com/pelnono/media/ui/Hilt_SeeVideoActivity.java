/*
 * Sets up one ActivityComponentManager per activity, created lazily under a lock, and uses its
 * component to inject SeeVideoActivity's fields in onCreate before BaseBindActivity's onCreate
 * runs. The binding type V is passed straight through to BaseBindActivity. The ViewModel factory
 * comes from Hilt when available and otherwise from the superclass. Only a SeeVideoActivity may
 * extend this, because inject casts this to that type.
 */
package com.pelnono.media.ui;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SeeVideoActivity<V extends ViewDataBinding> extends BaseBindActivity<V>
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the lock-free read in componentManagerInternal sees a manager fully built by
   * another thread.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Guards only the creation of componentManager.
   */
  private final Object componentManagerLock = new Object();

  public GeneratedComponentManager<Object> componentManager() {
    return componentManagerInternal();
  }

  /**
   * Runs at most once per instance, inside the lock in componentManagerInternal.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory =
        DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    // Falls back to the superclass factory if Hilt returns null.
    return defaultFactory != null ? defaultFactory : super.getDefaultViewModelProviderFactory();
  }

  protected void inject() {
    SeeVideoActivity_GeneratedInjector injector = (SeeVideoActivity_GeneratedInjector) generatedComponent();
    UnsafeCasts.unsafeCast(this);
    injector.injectSeeVideoActivity((SeeVideoActivity) this);
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Fields are injected before super.onCreate, so they are already in place when the binding and
    // base setup run.
    inject();
    super.onCreate(savedInstanceState);
  }

  public final ActivityComponentManager componentManagerInternal() {
    // The first check avoids locking after creation. The second check, under the lock, prevents
    // two racing threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
