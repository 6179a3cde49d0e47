package com.pelnono.media.ui;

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
 * Same injection setup as the other activity base, kept generic so the binding type reaches
 * BaseBindActivity.
 */
public abstract class Hilt_SeeVideoActivity<V extends ViewDataBinding> extends BaseBindActivity<V>
    implements c {
  private volatile a componentManager;

  private final Object componentManagerLock = new Object();

  public f.b.c.b componentManager() {
    return componentManagerInternal();
  }

  protected a createComponentManager() {
    return new a(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory =
        f.b.b.b.b.a.a(this);
    return defaultFactory != null ? defaultFactory : super.getDefaultViewModelProviderFactory();
  }

  protected void inject() {
    // The cast works only if the component also implements SeeVideoActivity_GeneratedInjector. The
    // later cast requires this to be a SeeVideoActivity.
    SeeVideoActivity_GeneratedInjector injector = (SeeVideoActivity_GeneratedInjector) generatedComponent();
    d_2.a(this);
    injector.injectSeeVideoActivity((SeeVideoActivity) this);
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Must come before super.onCreate, so the adapter and selection config are set before base
    // setup runs.
    inject();
    super.onCreate(savedInstanceState);
  }

  /**
   * The volatile read plus the lock mean createComponentManager runs at most once per activity,
   * even with concurrent callers.
   */
  public final a componentManagerInternal() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
