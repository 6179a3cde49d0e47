package com.pelnono.chat;

/**
 * Hilt_ChatApp.onCreate casts the app component to this interface.
 */
public interface ChatApp_GeneratedInjector {
  void injectChatApp(ChatApp chatApp);
}
