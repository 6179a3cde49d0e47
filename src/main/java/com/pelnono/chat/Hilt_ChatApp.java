/*
 * Application base class that owns the Hilt singleton component and injects the app before its own
 * startup. The ApplicationComponentManager runs the supplier only when the component is first
 * needed and keeps the result, building the component with the application as its context.
 * onCreate fetches that component, injects this instance, then runs App.onCreate.
 */
package com.pelnono.chat;

import androidx.annotation.CallSuper;

import com.pelnono.base.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChatApp extends App implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
          @Override
          public Object get() {
            return DaggerChatApp_HiltComponents_SingletonC.builder()
                .applicationContextModule(new ApplicationContextModule(Hilt_ChatApp.this))
                .build();
          }
        });

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public final ApplicationComponentManager lazyComponentManager() {
    return componentManager;
  }

  public GeneratedComponentManager<Object> componentManager() {
    return lazyComponentManager();
  }

  /**
   * Subclasses that override onCreate must call super, or injection never happens.
   */
  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so fields such as nettyTcpClient are set before any of
    // App's startup runs. The cast below relies on this object being a ChatApp.
    ChatApp_GeneratedInjector chatAppInjector = (ChatApp_GeneratedInjector) generatedComponent();
    chatAppInjector.injectChatApp(UnsafeCasts.<ChatApp>unsafeCast(this));
    super.onCreate();
  }
}
