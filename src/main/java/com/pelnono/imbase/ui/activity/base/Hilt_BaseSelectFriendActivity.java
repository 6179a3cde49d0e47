package com.pelnono.imbase.ui.activity.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindActivity;
import com.pelnono.imbase.databinding.ActivitySelectFriendBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base that creates the Hilt activity component on first use for BaseSelectFriendActivity and its
 * pickers.
 */
public abstract class Hilt_BaseSelectFriendActivity extends BaseBindActivity<ActivitySelectFriendBinding>
    implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  // Guards against injecting more than once.
  private boolean injected = false;

  /**
   * No context exists yet, so only the listener is registered here.
   */
  Hilt_BaseSelectFriendActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injects the members as soon as a context is available.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking. Volatile stops other threads seeing a half-built manager, and the
    // lock builds it once.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so Hilt-injected view models can be created.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The contact pickers take no injected members, so there is nothing to inject.
    injected = true;
  }
}
