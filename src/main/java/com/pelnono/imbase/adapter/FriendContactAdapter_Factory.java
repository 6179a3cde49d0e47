/*
 * Dagger factory for FriendContactAdapter. Every get or newInstance call returns a new adapter,
 * while create always hands back the single factory instance.
 */
package com.pelnono.imbase.adapter;

import dagger.internal.Factory;

public final class FriendContactAdapter_Factory implements Factory<FriendContactAdapter> {
  @Override
  public FriendContactAdapter get() {
    return newInstance();
  }

  public static FriendContactAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FriendContactAdapter newInstance() {
    return new FriendContactAdapter();
  }

  /**
   * The JVM initializes this nested class only on first use, so the singleton is created lazily on
   * the first create call.
   */
  private static final class InstanceHolder {
    private static final FriendContactAdapter_Factory INSTANCE = new FriendContactAdapter_Factory();
  }
}
