package com.pelnono.user.relationship;

import com.pelnono.user.db.table.UserRelationshipTable;

import f.c.e_2;

import java.util.ArrayList;

public final class UserRelationshipListProvider
    implements f.c.b<ArrayList<UserRelationshipTable>> {
  /**
   * Returns exactly the list the factory creates. Nothing is copied, filtered or added here.
   */
  public static ArrayList<UserRelationshipTable> provideUserRelationships(
      RelationshipListFactory factory) {
    ArrayList<UserRelationshipTable> list = factory.createRelationshipList();
    e_2.a(list, "Cannot return null from a non-@Nullable @Provides method");
    return list;
  }
}
