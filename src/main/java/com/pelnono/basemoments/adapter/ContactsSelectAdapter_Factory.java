/*
 * Supplies ContactsSelectAdapter objects to Dagger: get and newInstance both build a new adapter
 * with the no-argument constructor, while create returns one shared factory.
 */
package com.pelnono.basemoments.adapter;

import dagger.internal.Factory;

public final class ContactsSelectAdapter_Factory implements Factory<ContactsSelectAdapter> {
  @Override
  public ContactsSelectAdapter get() {
    return newInstance();
  }

  public static ContactsSelectAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContactsSelectAdapter newInstance() {
    return new ContactsSelectAdapter();
  }

  private static final class InstanceHolder {
    private static final ContactsSelectAdapter_Factory INSTANCE = new ContactsSelectAdapter_Factory();
  }
}
