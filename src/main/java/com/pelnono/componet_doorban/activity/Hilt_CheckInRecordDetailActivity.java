/*
 * Performs Hilt field injection for CheckInRecordDetailActivity when its context becomes
 * available. A listener registered in the constructor triggers inject(). That method passes the
 * subclass instance to CheckInRecordDetailComponent, which is fetched from an
 * ActivityComponentManager built once on demand. The Hilt view model factory and
 * generatedComponent() both reach the component through this same manager.
 */
package com.pelnono.componet_doorban.activity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseVmBindActivity;
import com.pelnono.base.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;


public abstract class Hilt_CheckInRecordDetailActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseVmBindActivity<V, VM> implements GeneratedComponentManagerHolder {
  /**
   * Lazily initialized. The volatile modifier lets the unlocked first check see a fully
   * constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Ensures that the component's inject method is called at most once for this instance.
   */
  private boolean injected = false;

  Hilt_CheckInRecordDetailActivity() {
    super();
    // Injection is tied to the context-available callback because the constructor runs before a
    // context is attached.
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
    return getActivityComponentManager();
  }

  /**
   * Protected hook for another manager. It is reached only from the locked branch of
   * getActivityComponentManager().
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getActivityComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory builds view models it knows from the activity component and passes other
    // requests to the superclass factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Setting the flag before the component call stops a re-entrant call from injecting twice.
      injected = true;
      ((CheckInRecordDetailComponent) generatedComponent()).injectCheckInRecordDetailActivity((CheckInRecordDetailActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  public final ActivityComponentManager getActivityComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        // The repeated null check inside the lock keeps creation to a single manager under
        // concurrent access.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
