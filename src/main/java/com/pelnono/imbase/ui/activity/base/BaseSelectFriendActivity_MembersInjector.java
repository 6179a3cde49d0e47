package com.pelnono.imbase.ui.activity.base;

import com.pelnono.imdb.db.table.UserRelationshipTable;

import java.util.ArrayList;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class BaseSelectFriendActivity_MembersInjector implements MembersInjector<BaseSelectFriendActivity> {
  private final Provider<ArrayList<UserRelationshipTable>> balckListProvider;

  public BaseSelectFriendActivity_MembersInjector(Provider<ArrayList<UserRelationshipTable>> balckListProvider) {
    this.balckListProvider = balckListProvider;
  }

  public static MembersInjector<BaseSelectFriendActivity> create(Provider<ArrayList<UserRelationshipTable>> balckListProvider) {
    return new BaseSelectFriendActivity_MembersInjector(balckListProvider);
  }

  @Override
  public void injectMembers(BaseSelectFriendActivity instance) {
    injectBalckList(instance, balckListProvider.get());
  }

  public static void injectBalckList(BaseSelectFriendActivity instance, ArrayList<UserRelationshipTable> balckList) {
    instance.setBalckList(balckList);
  }
}
