package com.pelnono.imbase.ui.activity.select;

import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of ChooseFriendsActivity: the component manager comes from the picker base, and this
 * class injects the forwarding screen's own members once a context exists.
 */
public abstract class Hilt_ChooseFriendsActivity extends BaseSelectFriendActivity {
  private boolean injected = false;

  Hilt_ChooseFriendsActivity() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ChooseFriendsActivity_GeneratedInjector) generatedComponent()).injectChooseFriendsActivity(UnsafeCasts.<ChooseFriendsActivity>unsafeCast(this));
    }
  }
}
