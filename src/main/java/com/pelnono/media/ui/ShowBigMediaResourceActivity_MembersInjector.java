/*
 * Dagger members injector that fills the mediaInfo and pagerAdapter fields of
 * ShowBigMediaResourceActivity from two providers. injectMembers reads each provider once per
 * call. The static setters let a component assign values it has already resolved.
 */
package com.pelnono.media.ui;

import com.pelnono.media.adapter.AlbumPreviewAdapter;
import com.pelnono.media.model.MediaInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowBigMediaResourceActivity_MembersInjector implements MembersInjector<ShowBigMediaResourceActivity> {
  private final Provider<MediaInfo> mediaInfoProvider;

  private final Provider<AlbumPreviewAdapter> pagerAdapterProvider;

  public ShowBigMediaResourceActivity_MembersInjector(Provider<MediaInfo> mediaInfoProvider,
      Provider<AlbumPreviewAdapter> pagerAdapterProvider) {
    this.mediaInfoProvider = mediaInfoProvider;
    this.pagerAdapterProvider = pagerAdapterProvider;
  }

  public static MembersInjector<ShowBigMediaResourceActivity> create(
      Provider<MediaInfo> mediaInfoProvider, Provider<AlbumPreviewAdapter> pagerAdapterProvider) {
    return new ShowBigMediaResourceActivity_MembersInjector(mediaInfoProvider, pagerAdapterProvider);
  }

  @Override
  public void injectMembers(ShowBigMediaResourceActivity instance) {
    // The providers are asked anew on each call, so whether two activities share a MediaInfo or
    // adapter depends on how those bindings are scoped.
    injectMediaInfo(instance, mediaInfoProvider.get());
    injectPagerAdapter(instance, pagerAdapterProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay visible to this package.
   */
  public static void injectMediaInfo(ShowBigMediaResourceActivity instance, MediaInfo mediaInfo) {
    instance.mediaInfo = mediaInfo;
  }

  public static void injectPagerAdapter(ShowBigMediaResourceActivity instance,
      AlbumPreviewAdapter pagerAdapter) {
    instance.pagerAdapter = pagerAdapter;
  }
}
