/*
 * Fills the iOwnerDoorBan and iAddCommunity fields of a ChatActivity from two Dagger providers.
 * injectMembers pulls one value from each provider and assigns it through the static setters.
 * Those setters take plain values, so they can also be used without providers.
 */
package com.pelnono.imbase.ui.activity;

import service.AddCommunityComponent;
import service.IOwnerDoorBan;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<IOwnerDoorBan> iOwnerDoorBanProvider;

  private final Provider<AddCommunityComponent> iAddCommunityProvider;

  public ChatActivity_MembersInjector(Provider<IOwnerDoorBan> iOwnerDoorBanProvider,
      Provider<AddCommunityComponent> iAddCommunityProvider) {
    this.iOwnerDoorBanProvider = iOwnerDoorBanProvider;
    this.iAddCommunityProvider = iAddCommunityProvider;
  }

  public static MembersInjector<ChatActivity> create(Provider<IOwnerDoorBan> iOwnerDoorBanProvider,
      Provider<AddCommunityComponent> iAddCommunityProvider) {
    return new ChatActivity_MembersInjector(iOwnerDoorBanProvider, iAddCommunityProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    // Runs in a fixed order. If the door-ban provider throws, the community field is never
    // requested and keeps its previous value.
    injectIOwnerDoorBan(instance, iOwnerDoorBanProvider.get());
    injectIAddCommunity(instance, iAddCommunityProvider.get());
  }

  public static void injectIOwnerDoorBan(ChatActivity instance, IOwnerDoorBan iOwnerDoorBan) {
    instance.iOwnerDoorBan = iOwnerDoorBan;
  }

  public static void injectIAddCommunity(ChatActivity instance,
      AddCommunityComponent iAddCommunity) {
    instance.iAddCommunity = iAddCommunity;
  }
}
