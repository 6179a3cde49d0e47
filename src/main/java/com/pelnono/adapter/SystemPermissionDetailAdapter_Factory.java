/*
 * Dagger factory for SystemPermissionDetailAdapter: get() and newInstance() build a new adapter on
 * every call, while create() always returns one shared factory.
 */
package com.pelnono.adapter;

import dagger.internal.Factory;

public final class SystemPermissionDetailAdapter_Factory implements Factory<SystemPermissionDetailAdapter> {
  @Override
  public SystemPermissionDetailAdapter get() {
    return newInstance();
  }

  public static SystemPermissionDetailAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SystemPermissionDetailAdapter newInstance() {
    return new SystemPermissionDetailAdapter();
  }

  /**
   * Class loading builds this holder on the first create() call, which makes the shared instance
   * lazy and thread-safe.
   */
  private static final class InstanceHolder {
    private static final SystemPermissionDetailAdapter_Factory INSTANCE = new SystemPermissionDetailAdapter_Factory();
  }
}
