package com.pelnono.media.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GallerySimplePreviewActivity_MembersInjector implements MembersInjector<GallerySimplePreviewActivity> {
  private final Provider<com.pelnono.media.adapter.GallerySimplePreviewAdapter> adapterProvider;
  private final Provider<com.pelnono.media.hilt.AlbumSelectionConfig> albumSelectionConfigProvider;

  public GallerySimplePreviewActivity_MembersInjector(Provider<com.pelnono.media.adapter.GallerySimplePreviewAdapter> adapterProvider, Provider<com.pelnono.media.hilt.AlbumSelectionConfig> albumSelectionConfigProvider) {
    this.adapterProvider = adapterProvider;
    this.albumSelectionConfigProvider = albumSelectionConfigProvider;
  }

  public static MembersInjector<GallerySimplePreviewActivity> create(Provider<com.pelnono.media.adapter.GallerySimplePreviewAdapter> adapterProvider, Provider<com.pelnono.media.hilt.AlbumSelectionConfig> albumSelectionConfigProvider) {
    return new GallerySimplePreviewActivity_MembersInjector(adapterProvider, albumSelectionConfigProvider);
  }

  @Override
  public void injectMembers(GallerySimplePreviewActivity instance) {
    injectAdapter(instance, adapterProvider.get());
    injectAlbumSelectionConfig(instance, albumSelectionConfigProvider.get());
  }

  public static void injectAdapter(GallerySimplePreviewActivity instance, com.pelnono.media.adapter.GallerySimplePreviewAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectAlbumSelectionConfig(GallerySimplePreviewActivity instance, com.pelnono.media.hilt.AlbumSelectionConfig albumSelectionConfig) {
    instance.albumSelectionConfig = albumSelectionConfig;
  }
}
