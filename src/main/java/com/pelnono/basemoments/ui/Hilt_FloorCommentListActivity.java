/*
 * Hilt base for FloorCommentListActivity that forwards both type parameters, V and T, to
 * BasePagingListBindActivity. When the activity receives its context, the listener from the
 * constructor calls inject(). inject() runs once and hands this instance to
 * injectFloorCommentListActivity on the activity component. A single lazily built
 * ActivityComponentManager supplies that component, and the default view-model factory is wrapped
 * for Hilt.
 */
package com.pelnono.basemoments.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import cn.leo.paging_ktx.base.BasePagingListBindActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_FloorCommentListActivity<V extends ViewDataBinding, T> extends BasePagingListBindActivity<V, T> implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager cachedComponentManager;

  private final Object lock = new Object();

  /**
   * False until the first inject() call; after that every call does nothing, so injection happens
   * at most once per instance.
   */
  private boolean injected = false;

  Hilt_FloorCommentListActivity() {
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
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Depends on generatedComponent() implementing FloorCommentListActivity_GeneratedInjector; the
   * cast throws ClassCastException if the component does not.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FloorCommentListActivity_GeneratedInjector) generatedComponent()).injectFloorCommentListActivity(UnsafeCasts.<FloorCommentListActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
