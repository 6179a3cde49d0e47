/*
 * Base activity that performs Hilt member injection for IdKeyMainActivity. The constructor
 * registers a context-available listener, so inject() runs once the activity has a context.
 * inject() takes the activity component from a lazily created ActivityComponentManager, casts it
 * to IdKeyActivityInjector and injects the concrete subclass. The component manager is created at
 * most once through double-checked locking. The default ViewModel factory is wrapped by Hilt's
 * activity factory.
 */
package com.pelnono.idkey.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseVmBindActivity;
import com.pelnono.base.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_IdKeyMainActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseVmBindActivity<V, VM> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked read in obtainComponentManager sees a fully built manager without
   * taking the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Guards inject() so that calling it again does nothing.
   */
  private boolean injected = false;

  Hilt_IdKeyMainActivity() {
    super();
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

  public GeneratedComponentManager componentManager() {
    return obtainComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return obtainComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      IdKeyActivityInjector injector = (IdKeyActivityInjector) generatedComponent();
      // This cast holds only when the runtime object is an IdKeyMainActivity.
      IdKeyMainActivity idKeyMainActivity = UnsafeCasts.unsafeCast(this);
      injector.injectIdKeyMainActivity(idKeyMainActivity);
    }
  }

  public final ActivityComponentManager obtainComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
