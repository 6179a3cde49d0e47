/*
 * Hilt_ChatSettingActivity casts its component to this and calls it in inject.
 */
package com.pelnono.imbase.ui.activity;

public interface ChatSettingActivity_GeneratedInjector {
  void injectChatSettingActivity(ChatSettingActivity chatSettingActivity);
}
