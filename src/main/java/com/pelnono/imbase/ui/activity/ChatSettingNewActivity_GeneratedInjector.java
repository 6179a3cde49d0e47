/*
 * Lets the Hilt component fill the injectable fields of a ChatSettingNewActivity instance.
 */
package com.pelnono.imbase.ui.activity;

public interface ChatSettingNewActivity_GeneratedInjector {
  void injectChatSettingNewActivity(ChatSettingNewActivity chatSettingNewActivity);
}
