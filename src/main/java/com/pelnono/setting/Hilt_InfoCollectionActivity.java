/*
 * Hooks InfoCollectionActivity, a BaseBindActivity subclass, into Hilt. When the activity's
 * context becomes available, the listener registered by the constructor calls inject. inject
 * fetches the component from a manager created lazily under a lock and injects this instance
 * through InfoCollectionActivityInjector, guarded so it happens at most once. generatedComponent
 * and componentManager expose that same manager, and ViewModels use a Hilt-wrapped default
 * factory.
 */
package com.pelnono.setting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_InfoCollectionActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  Hilt_InfoCollectionActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_InfoCollectionActivity.this.inject();
      }
    });
  }

  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  // Wraps the superclass default factory.
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    // This goes through activityComponentManager, so the component always comes from this
    // activity's single manager.
    return activityComponentManager().generatedComponent();
  }

  public final ActivityComponentManager activityComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // This is rechecked under the lock, so a thread that waited here while another created
          // the manager reuses that manager instead of replacing it.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((InfoCollectionActivityInjector) generatedComponent()).injectInfoCollectionActivity(UnsafeCasts.<InfoCollectionActivity>unsafeCast(this));
    }
  }
}
