package com.pelnono.imbase.ui.activity.select;

/**
 * The activity component is cast to this type before injecting, so it must implement it.
 */
public interface ChooseFriendsActivity_GeneratedInjector {
  void injectChooseFriendsActivity(ChooseFriendsActivity chooseFriendsActivity);
}
