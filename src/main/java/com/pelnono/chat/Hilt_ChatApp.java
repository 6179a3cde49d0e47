package com.pelnono.chat;

import androidx.annotation.CallSuper;

import com.pelnono.base.App;

/**
 * The app component is built on first use. onCreate injects ChatApp before super.onCreate, so
 * App's startup already sees injected fields.
 */
public abstract class Hilt_ChatApp extends App implements f.b.c.c {
  private final f.b.b.b.c.c componentManager = new f.b.b.b.c.c(new f.b.b.b.c.d_2() {
          @Override
          public Object get() {
            return DaggerChatApp_ChatAppComponent.builder()
                .appModule(new f.b.b.b.d.a(Hilt_ChatApp.this))
                .build();
          }
        });

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public final f.b.b.b.c.c lazyComponentManager() {
    return componentManager;
  }

  public f.b.c.b componentManager() {
    return lazyComponentManager();
  }

  @CallSuper
  @Override
  public void onCreate() {
    ChatAppInjector chatAppInjector = (ChatAppInjector) generatedComponent();
    f.b.c.d_2.a(this);
    chatAppInjector.inject((com.pelnono.chat.ChatApp) this);
    super.onCreate();
  }
}
