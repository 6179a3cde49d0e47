/*
 * Dagger factory for GroupAdminPermissionAdapter. It constructs the adapter with no dependencies,
 * and a holder class keeps one shared factory.
 */
package com.pelnono.imbase.adapter;

import dagger.internal.Factory;

public final class GroupAdminPermissionAdapter_Factory implements Factory<GroupAdminPermissionAdapter> {
  @Override
  public GroupAdminPermissionAdapter get() {
    // Each call returns a fresh adapter rather than a cached one.
    return newInstance();
  }

  public static GroupAdminPermissionAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GroupAdminPermissionAdapter newInstance() {
    return new GroupAdminPermissionAdapter();
  }

  private static final class InstanceHolder {
    private static final GroupAdminPermissionAdapter_Factory INSTANCE = new GroupAdminPermissionAdapter_Factory();
  }
}
