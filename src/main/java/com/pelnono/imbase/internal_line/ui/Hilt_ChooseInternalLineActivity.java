/*
 * Adds dependency injection to a data-binding view-model activity that ChooseInternalLineActivity
 * extends. The constructor registers a listener that calls inject() once the context is available.
 * inject() fetches the activity component through activityComponentManager(), which builds its
 * manager lazily and only once. The component then fills the subclass's fields, and view models
 * are created through a factory wrapped by Hilt.
 */
package com.pelnono.imbase.internal_line.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseVmBindActivity;
import com.pelnono.base.viewmodel.BaseViewModel;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ChooseInternalLineActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseVmBindActivity<V, VM> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked null check in activityComponentManager() sees a fully built
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Ensures that the component's injection method runs at most once for this activity.
   */
  private boolean injected = false;

  /**
   * Creates a new instance of the <code>Hilt_ChooseInternalLineActivity</code> class.
   */
  Hilt_ChooseInternalLineActivity() {
    super();
    // Registered in the constructor, ahead of onCreate, so the first context-available callback is
    // never missed.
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
    return activityComponentManager().generatedComponent();
  }

  public final ActivityComponentManager activityComponentManager() {
    // Double-checked locking: the second check under the lock stops two threads that both saw null
    // from each creating a manager.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager<?> componentManager() {
    return activityComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a repeat call skips. The casts throw ClassCastException unless
      // the component implements ChooseInternalLineComponent and this object is a
      // ChooseInternalLineActivity.
      injected = true;
      ((ChooseInternalLineComponent) generatedComponent()).injectChooseInternalLineActivity((ChooseInternalLineActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed as the delegate for view models that the Hilt factory does
    // not build itself.
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
