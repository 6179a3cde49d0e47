/*
 * Dagger members injector for MyMultiAccountActivity: injectMembers sets userInfo and
 * businessTable from the two providers it holds, and the static inject methods each set one field
 * from a provider passed in.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.business.db.table.BusinessTable;

public final class MyMultiAccountActivity_MembersInjector
    implements MembersInjector<MyMultiAccountActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  private final Provider<BusinessTable> businessTableProvider;

  public MyMultiAccountActivity_MembersInjector(
      Provider<GetUserInfo> userInfoProvider, Provider<BusinessTable> businessTableProvider) {
    this.userInfoProvider = userInfoProvider;
    this.businessTableProvider = businessTableProvider;
  }

  public static MembersInjector<MyMultiAccountActivity> create(
      Provider<GetUserInfo> userInfoProvider, Provider<BusinessTable> businessTableProvider) {
    return new MyMultiAccountActivity_MembersInjector(userInfoProvider, businessTableProvider);
  }

  @Override
  public void injectMembers(MyMultiAccountActivity instance) {
    // A null target is rejected before either provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get is called on every injection, so whether instances share values depends
    // on how the providers are scoped.
    instance.userInfo = userInfoProvider.get();
    instance.businessTable = businessTableProvider.get();
  }

  /**
   * Sets only userInfo and does no null check, so a null instance fails on the field write.
   */
  public static void injectUserInfo(
      MyMultiAccountActivity instance, Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }

  public static void injectBusinessTable(
      MyMultiAccountActivity instance, Provider<BusinessTable> businessTableProvider) {
    instance.businessTable = businessTableProvider.get();
  }
}
