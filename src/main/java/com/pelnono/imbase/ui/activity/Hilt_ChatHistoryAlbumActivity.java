/*
 * Abstract list activity that hooks Hilt injection into creation for ChatHistoryAlbumActivity. A
 * single ActivityComponentManager per instance is created on first use and cached;
 * generatedComponent delegates to it, and inject casts that component to
 * ChatHistoryAlbumActivity_GeneratedInjector and passes this activity in. onCreate performs the
 * injection before the superclass onCreate.
 */
package com.pelnono.imbase.ui.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChatHistoryAlbumActivity extends BaseCommonListActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile makes the cached manager visible to every thread once the locked block stores it.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The unlocked check lets every call after the first return without taking the lock.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again inside the lock because another thread may have created the manager
        // meanwhile.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    // Hilt's factory is used when present; a null result falls back to the superclass default
    // factory.
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  protected void inject() {
    ChatHistoryAlbumActivity_GeneratedInjector injector = ((ChatHistoryAlbumActivity_GeneratedInjector) generatedComponent());
    injector.injectChatHistoryAlbumActivity(UnsafeCasts.<ChatHistoryAlbumActivity>unsafeCast(this));
  }

  @Override
  @CallSuper
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Fields are injected before super.onCreate so they are set while the superclass onCreate
    // runs.
    inject();
    super.onCreate(savedInstanceState);
  }
}
