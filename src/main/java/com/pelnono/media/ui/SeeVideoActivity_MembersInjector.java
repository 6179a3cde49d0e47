/*
 * Fills SeeVideoActivity's adapter and albumSelectionConfig fields from two providers.
 * injectMembers asks each provider once per call, the adapter first and then the config. It hands
 * each value to a static setter that writes the field directly and can also be called on its own.
 */
package com.pelnono.media.ui;

import com.pelnono.media.adapter.AlbumPreviewAdapter;
import com.pelnono.media.album.SelectionConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeeVideoActivity_MembersInjector implements MembersInjector<SeeVideoActivity> {
  private final Provider<AlbumPreviewAdapter> adapterProvider;

  private final Provider<SelectionConfig> albumSelectionConfigProvider;

  /**
   * Providers are kept as given. A null provider fails only later, when injectMembers calls get on
   * it.
   */
  public SeeVideoActivity_MembersInjector(Provider<AlbumPreviewAdapter> adapterProvider,
      Provider<SelectionConfig> albumSelectionConfigProvider) {
    this.adapterProvider = adapterProvider;
    this.albumSelectionConfigProvider = albumSelectionConfigProvider;
  }

  public static MembersInjector<SeeVideoActivity> create(
      Provider<AlbumPreviewAdapter> adapterProvider,
      Provider<SelectionConfig> albumSelectionConfigProvider) {
    return new SeeVideoActivity_MembersInjector(adapterProvider, albumSelectionConfigProvider);
  }

  @Override
  public void injectMembers(SeeVideoActivity instance) {
    injectAdapter(instance, adapterProvider.get());
    injectAlbumSelectionConfig(instance, albumSelectionConfigProvider.get());
  }

  /**
   * Plain field write with no null check.
   */
  public static void injectAdapter(SeeVideoActivity instance, AlbumPreviewAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * Plain field write; whatever the provider returned, null included, becomes the activity's
   * config.
   */
  public static void injectAlbumSelectionConfig(SeeVideoActivity instance,
      SelectionConfig albumSelectionConfig) {
    instance.albumSelectionConfig = albumSelectionConfig;
  }
}
