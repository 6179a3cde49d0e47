package com.pelnono.imbase.ui.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelnono.base.ui.BaseBindActivity;

import f.b.b.b.c.a;
import f.b.c.c;
import f.b.c.d_2;

/**
 * Base that injects the activity's fields before the inherited onCreate runs.
 */
public abstract class Hilt_BaseHomeActivity<V extends ViewDataBinding> extends BaseBindActivity<V> implements c {
  /**
   * Volatile, so the double-checked lock below hands a fully built object to other threads.
   */
  private volatile a componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Runs at most once per instance, under the lock.
   */
  protected a createComponentManager() {
    return new a(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final a componentManager() {
    // The unlocked check skips the lock once set, and the second check stops two threads from each
    // creating one.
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
    // A non-null factory from this call wins over the inherited default.
    ViewModelProvider.Factory factory = f.b.b.b.b.a.a(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  protected void inject() {
    // Throws ClassCastException if the component does not implement this injector interface.
    BaseHomeActivity_GeneratedInjector injector = ((BaseHomeActivity_GeneratedInjector) generatedComponent());
    d_2.a(this);
    injector.injectBaseHomeActivity((BaseHomeActivity) this);
  }

  @Override
  @CallSuper
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Injection comes first so fields are set before the inherited onCreate can use them.
    inject();
    super.onCreate(savedInstanceState);
  }
}
