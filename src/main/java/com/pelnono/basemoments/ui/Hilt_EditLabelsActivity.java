/*
 * Base for EditLabelsActivity that injects it through Hilt and passes the binding type V on to
 * BaseBindActivity. The context-available listener registered in the constructor triggers
 * injection, so fields are filled when the activity first gets a context. inject() then asks the
 * cached ActivityComponentManager for the component and calls injectEditLabelsActivity on it.
 * getDefaultViewModelProviderFactory layers Hilt's factory over the one from the superclass.
 */
package com.pelnono.basemoments.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_EditLabelsActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager cachedComponentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  Hilt_EditLabelsActivity() {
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

  /**
   * Called at most once per instance, from inside the locked check in getActivityComponentManager;
   * a subclass may override it to supply another manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public GeneratedComponentManager<Object> componentManager() {
    return getActivityComponentManager();
  }

  public final ActivityComponentManager getActivityComponentManager() {
    if (cachedComponentManager == null) {
      synchronized (lock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  protected void inject() {
    if (!injected) {
      // Set before the injector runs, so a second call, even one made during injection, returns
      // without doing anything.
      injected = true;
      ((EditLabelsActivity_GeneratedInjector) generatedComponent()).injectEditLabelsActivity(UnsafeCasts.<EditLabelsActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
