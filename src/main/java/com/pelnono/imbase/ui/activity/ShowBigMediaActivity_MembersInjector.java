/*
 * Sets a ShowBigMediaActivity's pagerAdapter from the provider kept at construction, and create is
 * a static factory for the same injector. Each injectMembers call takes one AlbumPreviewAdapter
 * from the provider and assigns it through injectPagerAdapter, which writes the field directly and
 * so needs it non-private.
 */
package com.pelnono.imbase.ui.activity;

import com.pelnono.media.adapter.AlbumPreviewAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShowBigMediaActivity_MembersInjector implements MembersInjector<ShowBigMediaActivity> {
  private final Provider<AlbumPreviewAdapter> pagerAdapterProvider;

  public ShowBigMediaActivity_MembersInjector(
      Provider<AlbumPreviewAdapter> pagerAdapterProvider) {
    this.pagerAdapterProvider = pagerAdapterProvider;
  }

  public static MembersInjector<ShowBigMediaActivity> create(
      Provider<AlbumPreviewAdapter> pagerAdapterProvider) {
    return new ShowBigMediaActivity_MembersInjector(pagerAdapterProvider);
  }

  @Override
  public void injectMembers(ShowBigMediaActivity instance) {
    injectPagerAdapter(instance, pagerAdapterProvider.get());
  }

  public static void injectPagerAdapter(ShowBigMediaActivity instance,
      AlbumPreviewAdapter pagerAdapter) {
    instance.pagerAdapter = pagerAdapter;
  }
}
