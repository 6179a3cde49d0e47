/*
 * Hilt base for CommonDetailActivity that injects its members once the activity has a context. The
 * constructor registers an OnContextAvailableListener that calls inject, which casts the generated
 * component to TemplateActivityInjector and injects this instance, guarded by a flag so it runs at
 * most once. The ActivityComponentManager is created lazily and shared by componentManager and
 * generatedComponent, and the default ViewModel factory is wrapped by Hilt's activity factory.
 */
package com.pelnono.template.ui;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CommonDetailActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements
        GeneratedComponentManagerHolder {

  Hilt_CommonDetailActivity() {
    super();
    _initHiltInternal();
  }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

  public GeneratedComponentManager<Object> componentManager() {
    return activityComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Double-checked locking: the volatile field lets later callers skip the lock, and the second
   * null check under the lock stops two threads from each creating a manager.
   */
  public final ActivityComponentManager activityComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
  private boolean injected = false;

  protected void inject() {
    // injected is set before injecting, so a repeated context callback or a second call does
    // nothing.
    if (!injected) {
      injected = true;
      ((TemplateActivityInjector) generatedComponent()).injectCommonDetailActivity((CommonDetailActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
