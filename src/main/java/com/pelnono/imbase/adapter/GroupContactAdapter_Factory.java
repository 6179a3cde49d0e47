/*
 * Dagger factory for GroupContactAdapter. Adapters come from the no-argument constructor, and
 * create returns one lazily held factory instance.
 */
package com.pelnono.imbase.adapter;

import dagger.internal.Factory;

public final class GroupContactAdapter_Factory implements Factory<GroupContactAdapter> {
  @Override
  public GroupContactAdapter get() {
    // Each call makes a new adapter.
    return newInstance();
  }

  public static GroupContactAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GroupContactAdapter newInstance() {
    return new GroupContactAdapter();
  }

  private static final class InstanceHolder {
    private static final GroupContactAdapter_Factory INSTANCE = new GroupContactAdapter_Factory();
  }
}
