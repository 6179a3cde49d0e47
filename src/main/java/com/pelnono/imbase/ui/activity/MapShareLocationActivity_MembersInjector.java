/*
 * Sets a MapShareLocationActivity's adapter field from the provider given at construction, and
 * create is a static factory for the same injector. Each injectMembers call asks the provider for
 * one adapter and assigns it through injectAdapter, which writes the field directly and so needs
 * it non-private.
 */
package com.pelnono.imbase.ui.activity;

import com.pelnono.imbase.adapter.MapSharingUserListAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MapShareLocationActivity_MembersInjector implements MembersInjector<MapShareLocationActivity> {
  private final Provider<MapSharingUserListAdapter> adapterProvider;

  public MapShareLocationActivity_MembersInjector(
      Provider<MapSharingUserListAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<MapShareLocationActivity> create(
      Provider<MapSharingUserListAdapter> adapterProvider) {
    return new MapShareLocationActivity_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(MapShareLocationActivity instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(MapShareLocationActivity instance,
      MapSharingUserListAdapter adapter) {
    instance.adapter = adapter;
  }
}
