package com.pelnono.media.ui;

import com.pelnono.media.adapter.AlbumPreviewAdapter;
import com.pelnono.media.album.SelectionConfig;

import f.a;

public final class SeeVideoActivity_MembersInjector implements a<SeeVideoActivity> {
  private final h.a.a<AlbumPreviewAdapter> adapterProvider;

  private final h.a.a<SelectionConfig> albumSelectionConfigProvider;

  /**
   * Both providers are only stored here. Nothing is read from them until injectMembers runs.
   */
  public SeeVideoActivity_MembersInjector(h.a.a<AlbumPreviewAdapter> adapterProvider,
      h.a.a<SelectionConfig> albumSelectionConfigProvider) {
    this.adapterProvider = adapterProvider;
    this.albumSelectionConfigProvider = albumSelectionConfigProvider;
  }

  public static a<SeeVideoActivity> create(
      h.a.a<AlbumPreviewAdapter> adapterProvider,
      h.a.a<SelectionConfig> albumSelectionConfigProvider) {
    return new SeeVideoActivity_MembersInjector(adapterProvider, albumSelectionConfigProvider);
  }

  @Override
  public void injectMembers(SeeVideoActivity instance) {
    // The adapter is assigned first, then the selection config. Each value comes from its provider
    // on every call.
    injectAdapter(instance, adapterProvider.get());
    injectAlbumSelectionConfig(instance, albumSelectionConfigProvider.get());
  }

  public static void injectAdapter(SeeVideoActivity instance, AlbumPreviewAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * Static setter that can be used without an injector. It overwrites whatever config the activity
   * already holds.
   */
  public static void injectAlbumSelectionConfig(SeeVideoActivity instance,
      SelectionConfig albumSelectionConfig) {
    instance.albumSelectionConfig = albumSelectionConfig;
  }
}
