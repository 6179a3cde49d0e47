/*
 * Creates one ActivityComponentManager per activity the first time it is needed, and uses its
 * component to inject SeeAllVideoActivity's fields in onCreate before the base class's onCreate
 * runs. The same component backs generatedComponent and the default ViewModel factory. The
 * ViewModel factory falls back to the superclass factory when the Hilt lookup gives null. Only a
 * SeeAllVideoActivity may extend this, since inject casts this to that type.
 */
package com.pelnono.media.ui;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseSwipeRefreshLayoutActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SeeAllVideoActivity extends BaseSwipeRefreshLayoutActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked null check in componentManagerInternal sees a fully built
   * manager written by another thread.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Lock used only for the one-time creation of componentManager.
   */
  private final Object componentManagerLock = new Object();

  public GeneratedComponentManager<Object> componentManager() {
    return componentManagerInternal();
  }

  /**
   * Called at most once per instance, from inside the locked section of componentManagerInternal.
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
    // When Hilt offers no factory, the superclass factory is used as is.
    return defaultFactory != null ? defaultFactory : super.getDefaultViewModelProviderFactory();
  }

  protected void inject() {
    SeeAllVideoActivity_GeneratedInjector injector = (SeeAllVideoActivity_GeneratedInjector) generatedComponent();
    UnsafeCasts.unsafeCast(this);
    injector.injectSeeAllVideoActivity((SeeAllVideoActivity) this);
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Injecting first means the injected fields are already set when the base class's onCreate
    // runs.
    inject();
    super.onCreate(savedInstanceState);
  }

  public final ActivityComponentManager componentManagerInternal() {
    // Double-checked locking: the outer check skips the lock once the manager exists. The inner
    // check stops two threads that both saw null from creating two managers.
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
