/*
 * Lets Dagger obtain UserPageAdapter objects; get and newInstance both construct a new adapter
 * with no arguments.
 */
package com.pelnono.basemoments.adapter;

import dagger.internal.Factory;

public final class UserPageAdapter_Factory implements Factory<UserPageAdapter> {
  @Override
  public UserPageAdapter get() {
    return newInstance();
  }

  /**
   * Returns the one lazily built factory rather than allocating a new one per call.
   */
  public static UserPageAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserPageAdapter newInstance() {
    return new UserPageAdapter();
  }

  private static final class InstanceHolder {
    private static final UserPageAdapter_Factory INSTANCE = new UserPageAdapter_Factory();
  }
}
