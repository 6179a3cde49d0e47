/*
 * Fills SeeAllVideoActivity's adapter field from a Provider. injectMembers asks the provider once
 * per call and passes the result to the static injectAdapter, which can also be used on its own.
 */
package com.pelnono.media.ui;

import com.pelnono.media.adapter.AlbumBaseAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeeAllVideoActivity_MembersInjector implements MembersInjector<SeeAllVideoActivity> {
  private final Provider<AlbumBaseAdapter> adapterProvider;

  public SeeAllVideoActivity_MembersInjector(Provider<AlbumBaseAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<SeeAllVideoActivity> create(
      Provider<AlbumBaseAdapter> adapterProvider) {
    return new SeeAllVideoActivity_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(SeeAllVideoActivity instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Writes the field directly, with no null check, so a null adapter is stored as is.
   */
  public static void injectAdapter(SeeAllVideoActivity instance, AlbumBaseAdapter adapter) {
    instance.adapter = adapter;
  }
}
