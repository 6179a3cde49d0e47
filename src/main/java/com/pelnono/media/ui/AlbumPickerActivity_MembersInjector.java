package com.pelnono.media.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumPickerActivity_MembersInjector implements MembersInjector<AlbumPickerActivity> {
  private final Provider<com.pelnono.media.adapter.AlbumPickerAdapter> adapterProvider;

  public AlbumPickerActivity_MembersInjector(Provider<com.pelnono.media.adapter.AlbumPickerAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<AlbumPickerActivity> create(Provider<com.pelnono.media.adapter.AlbumPickerAdapter> adapterProvider) {
    return new AlbumPickerActivity_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(AlbumPickerActivity instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(AlbumPickerActivity instance, com.pelnono.media.adapter.AlbumPickerAdapter adapter) {
    instance.adapter = adapter;
  }
}
