package com.pelnono.imbase.ui.activity;

import com.pelnono.imbase.adapter.MapSharingUserListAdapter;

import f.a;

/**
 * Assigns the activity's adapter field directly, so that field cannot be private.
 */
public final class MapShareLocationActivity_MembersInjector implements a<MapShareLocationActivity> {
  private final h.a.a<MapSharingUserListAdapter> adapterProvider;

  public MapShareLocationActivity_MembersInjector(
      h.a.a<MapSharingUserListAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static a<MapShareLocationActivity> create(
      h.a.a<MapSharingUserListAdapter> adapterProvider) {
    return new MapShareLocationActivity_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(MapShareLocationActivity instance) {
    // Every injectMembers call does a fresh get() on the held source.
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(MapShareLocationActivity instance,
      MapSharingUserListAdapter adapter) {
    instance.adapter = adapter;
  }
}
