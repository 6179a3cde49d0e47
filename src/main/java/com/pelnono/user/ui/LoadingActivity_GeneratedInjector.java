package com.pelnono.user.ui;

/**
 * Hilt_LoadingActivity.inject() casts its component to this interface.
 */
public interface LoadingActivity_GeneratedInjector {
  void injectLoadingActivity(LoadingActivity loadingActivity);
}
