/*
 * Injects ChatHomeActivity's dependencies before the parent onCreate runs, by casting
 * generatedComponent() to ChatHomeActivityInjector and passing itself in.
 */
package com.pelnono.chat.ui;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.pelnono.imbase.ui.activity.BaseHomeActivity;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChatHomeActivity extends BaseHomeActivity {
  private boolean injected = false;

  @Override
  protected void inject() {
    // The flag makes every later call a no-op, so injection happens at most once per instance.
    if (!injected) {
      injected = true;
      ChatHomeActivityInjector injector = (ChatHomeActivityInjector) generatedComponent();
      injector.injectChatHomeActivity(UnsafeCasts.<ChatHomeActivity>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  protected void onCreate(@Nullable android.os.Bundle savedInstanceState) {
    inject();
    super.onCreate(savedInstanceState);
  }
}
