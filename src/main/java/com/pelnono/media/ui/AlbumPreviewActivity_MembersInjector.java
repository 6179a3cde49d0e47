package com.pelnono.media.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumPreviewActivity_MembersInjector implements MembersInjector<AlbumPreviewActivity> {
  private final Provider<com.pelnono.media.adapter.AlbumPreviewAdapter> adapterProvider;
  private final Provider<com.pelnono.media.album.SelectionConfig> albumSelectionConfigProvider;

  public AlbumPreviewActivity_MembersInjector(Provider<com.pelnono.media.adapter.AlbumPreviewAdapter> adapterProvider, Provider<com.pelnono.media.album.SelectionConfig> albumSelectionConfigProvider) {
    this.adapterProvider = adapterProvider;
    this.albumSelectionConfigProvider = albumSelectionConfigProvider;
  }

  public static MembersInjector<AlbumPreviewActivity> create(Provider<com.pelnono.media.adapter.AlbumPreviewAdapter> adapterProvider, Provider<com.pelnono.media.album.SelectionConfig> albumSelectionConfigProvider) {
    return new AlbumPreviewActivity_MembersInjector(adapterProvider, albumSelectionConfigProvider);
  }

  @Override
  public void injectMembers(AlbumPreviewActivity instance) {
    injectAdapter(instance, adapterProvider.get());
    injectAlbumSelectionConfig(instance, albumSelectionConfigProvider.get());
  }

  public static void injectAdapter(AlbumPreviewActivity instance, com.pelnono.media.adapter.AlbumPreviewAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectAlbumSelectionConfig(AlbumPreviewActivity instance, com.pelnono.media.album.SelectionConfig albumSelectionConfig) {
    instance.albumSelectionConfig = albumSelectionConfig;
  }
}
