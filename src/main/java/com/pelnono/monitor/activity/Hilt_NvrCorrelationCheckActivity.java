/*
 * Hilt base for NvrCorrelationCheckActivity over BaseBindActivity. Its constructor registers a
 * context-available listener that calls inject(), and a flag limits injection to one run. inject()
 * casts the component from a lazily created ActivityComponentManager to
 * NvrCorrelationCheckActivityInjector. The default ViewModel factory is routed through Hilt with
 * the superclass factory behind it.
 */
package com.pelnono.monitor.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_NvrCorrelationCheckActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Once set, repeated inject() calls skip the injector entirely.
   */
  private boolean injected = false;

  Hilt_NvrCorrelationCheckActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Runs during onCreate, ahead of subclass code that follows super.onCreate, so the fields are
    // filled by then.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  public final ActivityComponentManager activityComponentManager() {
    if (componentManager == null) {
      // The volatile read avoids locking after creation; rechecking under the lock prevents two
      // racing callers from each storing a manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public GeneratedComponentManager<?> componentManager() {
    return activityComponentManager();
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting. The cast is unchecked: a runtime object that is not a
      // NvrCorrelationCheckActivity makes injection throw ClassCastException.
      injected = true;
      ((NvrCorrelationCheckActivityInjector) generatedComponent()).injectNvrCorrelationCheckActivity((NvrCorrelationCheckActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory uses the superclass factory for any ViewModel it cannot supply.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
