package com.pelnono.user.ui;

/**
 * Hilt_BaseLoginActivity.inject() casts its component to this interface.
 */
public interface BaseLoginActivity_GeneratedInjector {
  void injectBaseLoginActivity(BaseLoginActivity baseLoginActivity);
}
