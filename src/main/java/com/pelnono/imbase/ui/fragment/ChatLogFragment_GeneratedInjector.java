package com.pelnono.imbase.ui.fragment;

/**
 * Hilt_ChatLogFragment.inject() casts its component to this interface.
 */
public interface ChatLogFragment_GeneratedInjector {
  void injectChatLogFragment(ChatLogFragment chatLogFragment);
}
