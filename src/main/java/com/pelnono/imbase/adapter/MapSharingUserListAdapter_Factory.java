/*
 * Dagger factory for MapSharingUserListAdapter. It creates the adapter through its no-argument
 * constructor, and create returns a single lazily created factory.
 */
package com.pelnono.imbase.adapter;

import dagger.internal.Factory;

public final class MapSharingUserListAdapter_Factory implements Factory<MapSharingUserListAdapter> {
  @Override
  public MapSharingUserListAdapter get() {
    // Each call yields a new adapter instance.
    return newInstance();
  }

  public static MapSharingUserListAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MapSharingUserListAdapter newInstance() {
    return new MapSharingUserListAdapter();
  }

  private static final class InstanceHolder {
    private static final MapSharingUserListAdapter_Factory INSTANCE = new MapSharingUserListAdapter_Factory();
  }
}
