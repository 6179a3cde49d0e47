/*
 * Supplies SessionMemberAdapter objects to Dagger, creating a new adapter on every get through
 * newInstance, while create always returns the same factory held in InstanceHolder.
 */
package com.pelnono.basemoments.adapter;

import dagger.internal.Factory;

public final class SessionMemberAdapter_Factory implements Factory<SessionMemberAdapter> {
  @Override
  public SessionMemberAdapter get() {
    return newInstance();
  }

  public static SessionMemberAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SessionMemberAdapter newInstance() {
    return new SessionMemberAdapter();
  }

  private static final class InstanceHolder {
    private static final SessionMemberAdapter_Factory INSTANCE = new SessionMemberAdapter_Factory();
  }
}
