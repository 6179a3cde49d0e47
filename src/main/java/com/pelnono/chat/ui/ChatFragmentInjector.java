package com.pelnono.chat.ui;

/**
 * Hilt_ChatBenchFragment.inject() casts its component to this interface.
 */
public interface ChatFragmentInjector {
  void injectChatBenchFragment(ChatBenchFragment chatBenchFragment);
}
