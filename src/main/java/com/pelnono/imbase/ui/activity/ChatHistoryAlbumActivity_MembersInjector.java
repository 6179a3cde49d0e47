/*
 * Sets a ChatHistoryAlbumActivity's historyAlbumAdapter from the provider kept at construction.
 * Each injectMembers call takes one value from that provider and writes it through the static
 * setter.
 */
package com.pelnono.imbase.ui.activity;

import com.pelnono.imbase.adapter.ChatHistoryAlbumAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChatHistoryAlbumActivity_MembersInjector implements MembersInjector<ChatHistoryAlbumActivity> {
  private final Provider<ChatHistoryAlbumAdapter> historyAlbumAdapterProvider;

  public ChatHistoryAlbumActivity_MembersInjector(
      Provider<ChatHistoryAlbumAdapter> historyAlbumAdapterProvider) {
    this.historyAlbumAdapterProvider = historyAlbumAdapterProvider;
  }

  public static MembersInjector<ChatHistoryAlbumActivity> create(
      Provider<ChatHistoryAlbumAdapter> historyAlbumAdapterProvider) {
    return new ChatHistoryAlbumActivity_MembersInjector(historyAlbumAdapterProvider);
  }

  @Override
  public void injectMembers(ChatHistoryAlbumActivity instance) {
    injectHistoryAlbumAdapter(instance, historyAlbumAdapterProvider.get());
  }

  /**
   * Assigns the field directly, so it needs package or wider access; it can be called without an
   * injector instance.
   */
  public static void injectHistoryAlbumAdapter(ChatHistoryAlbumActivity instance,
      ChatHistoryAlbumAdapter historyAlbumAdapter) {
    instance.historyAlbumAdapter = historyAlbumAdapter;
  }
}
