/*
 * Returns the relationship list built by the given factory, failing through
 * Preconditions.checkNotNullFromProvides when the factory returns null.
 */
package com.pelnono.user.relationship;

import com.pelnono.user.db.table.UserRelationshipTable;

import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class UserRelationshipListProvider {
  public static ArrayList<UserRelationshipTable> provideUserRelationships(
      RelationshipListFactory factory) {
    ArrayList<UserRelationshipTable> list = factory.createRelationshipList();
    Preconditions.checkNotNullFromProvides(list);
    return list;
  }
}
