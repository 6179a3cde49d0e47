/*
 * Callback that performs member injection into a ChatHomeActivity instance.
 */
package com.pelnono.chat.ui;

public interface ChatHomeActivityInjector {
  void injectChatHomeActivity(ChatHomeActivity chatHomeActivity);
}
