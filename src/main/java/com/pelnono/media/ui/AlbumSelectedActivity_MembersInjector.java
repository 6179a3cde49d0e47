package com.pelnono.media.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumSelectedActivity_MembersInjector implements MembersInjector<AlbumSelectedActivity> {
  private final Provider<com.pelnono.media.adapter.AlbumBaseAdapter> adapterProvider;

  public AlbumSelectedActivity_MembersInjector(Provider<com.pelnono.media.adapter.AlbumBaseAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<AlbumSelectedActivity> create(Provider<com.pelnono.media.adapter.AlbumBaseAdapter> adapterProvider) {
    return new AlbumSelectedActivity_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(AlbumSelectedActivity instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(AlbumSelectedActivity instance, com.pelnono.media.adapter.AlbumBaseAdapter adapter) {
    instance.adapter = adapter;
  }
}
