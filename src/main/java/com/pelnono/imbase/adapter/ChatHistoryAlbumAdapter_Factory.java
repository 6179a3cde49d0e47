/*
 * Dagger factory for ChatHistoryAlbumAdapter. It builds each adapter with the no-argument
 * constructor and shares one factory instance held in a lazily loaded holder class.
 */
package com.pelnono.imbase.adapter;

import dagger.internal.Factory;

public final class ChatHistoryAlbumAdapter_Factory implements Factory<ChatHistoryAlbumAdapter> {
  @Override
  public ChatHistoryAlbumAdapter get() {
    // Each call gives a new adapter, because nothing is cached here.
    return newInstance();
  }

  public static ChatHistoryAlbumAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChatHistoryAlbumAdapter newInstance() {
    return new ChatHistoryAlbumAdapter();
  }

  private static final class InstanceHolder {
    private static final ChatHistoryAlbumAdapter_Factory INSTANCE = new ChatHistoryAlbumAdapter_Factory();
  }
}
