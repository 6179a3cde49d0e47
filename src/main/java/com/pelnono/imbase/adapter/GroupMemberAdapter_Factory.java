/*
 * Dagger factory for GroupMemberAdapter. It builds adapters with no arguments and keeps one shared
 * factory in a holder class.
 */
package com.pelnono.imbase.adapter;

import dagger.internal.Factory;

public final class GroupMemberAdapter_Factory implements Factory<GroupMemberAdapter> {
  @Override
  public GroupMemberAdapter get() {
    // Each call returns a new adapter.
    return newInstance();
  }

  public static GroupMemberAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GroupMemberAdapter newInstance() {
    return new GroupMemberAdapter();
  }

  private static final class InstanceHolder {
    private static final GroupMemberAdapter_Factory INSTANCE = new GroupMemberAdapter_Factory();
  }
}
