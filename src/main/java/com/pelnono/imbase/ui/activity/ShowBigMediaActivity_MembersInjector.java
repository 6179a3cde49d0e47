package com.pelnono.imbase.ui.activity;

import com.pelnono.media.adapter.AlbumPreviewAdapter;

import f.a;

/**
 * Assigns the activity's pagerAdapter field directly, so that field cannot be private.
 */
public final class ShowBigMediaActivity_MembersInjector implements a<ShowBigMediaActivity> {
  private final h.a.a<AlbumPreviewAdapter> pagerAdapterProvider;

  public ShowBigMediaActivity_MembersInjector(
      h.a.a<AlbumPreviewAdapter> pagerAdapterProvider) {
    this.pagerAdapterProvider = pagerAdapterProvider;
  }

  public static a<ShowBigMediaActivity> create(
      h.a.a<AlbumPreviewAdapter> pagerAdapterProvider) {
    return new ShowBigMediaActivity_MembersInjector(pagerAdapterProvider);
  }

  @Override
  public void injectMembers(ShowBigMediaActivity instance) {
    // Every injectMembers call does a fresh get() on the held source.
    injectPagerAdapter(instance, pagerAdapterProvider.get());
  }

  public static void injectPagerAdapter(ShowBigMediaActivity instance,
      AlbumPreviewAdapter pagerAdapter) {
    instance.pagerAdapter = pagerAdapter;
  }
}
