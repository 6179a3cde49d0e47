/*
 * Lets the Hilt component fill the injectable fields of a ChatActivity instance.
 */
package com.pelnono.imbase.ui.activity;

public interface ChatActivity_GeneratedInjector {
  void injectChatActivity(ChatActivity chatActivity);
}
