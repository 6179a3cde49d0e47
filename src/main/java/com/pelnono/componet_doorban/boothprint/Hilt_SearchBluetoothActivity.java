/*
 * Supplies dependency injection for SearchBluetoothActivity on top of BluetoothActivity. The
 * constructor registers a context-available listener. When it fires, inject() gets the component
 * from generatedComponent(), casts it to SearchBluetoothActivity_GeneratedInjector and passes it
 * the activity to fill. The component manager behind generatedComponent() is built lazily, once,
 * under double-checked locking. ViewModel requests are routed through Hilt's activity factory.
 */
package com.pelnono.componet_doorban.boothprint;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.device.ble.BluetoothActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;


public abstract class Hilt_SearchBluetoothActivity<V extends ViewDataBinding> extends BluetoothActivity<V> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the lock-free null check in componentManagerInternal sees a fully built manager
   * that another thread published.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector call, so a repeated context callback does not inject the fields a
   * second time.
   */
  private boolean injected = false;

  Hilt_SearchBluetoothActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection waits for this callback instead of running in the constructor, so injected fields
    // are still unset while the constructor runs.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * @return The component manager, created on first access.
   */
  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  /**
   * Creates the component manager.
   *
   * @return The component manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so view model lookups go through Hilt's activity-level factory,
    // with the superclass factory passed in as the delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SearchBluetoothActivity_GeneratedInjector) generatedComponent()).injectSearchBluetoothActivity((SearchBluetoothActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * @return The component managing the generated component. This will <em>not</em> call
   *     {@link #generatedComponent()}.
   */
  public final ActivityComponentManager componentManagerInternal() {
    // Double-check locking to avoid taking the lock for every access.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // This is the second check under the lock. A thread that waited here may find the manager
        // already created, and it must not replace that manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
