/*
 * Hilt_ChatHistoryAlbumActivity casts its component to this and calls it in inject.
 */
package com.pelnono.imbase.ui.activity;

public interface ChatHistoryAlbumActivity_GeneratedInjector {
  void injectChatHistoryAlbumActivity(ChatHistoryAlbumActivity chatHistoryAlbumActivity);
}
