/*
 * Dagger members injector for GroupQrCodeActivity that fills its userInfo and businessTable
 * fields. Each injection calls get() on the matching Provider, so the provider's scope decides
 * whether a shared or a fresh instance is assigned. The static inject methods set one field at a
 * time with the same rule.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.business.db.table.BusinessTable;

public final class GroupQrCodeActivity_MembersInjector
    implements MembersInjector<GroupQrCodeActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  private final Provider<BusinessTable> businessTableProvider;

  public GroupQrCodeActivity_MembersInjector(
      Provider<GetUserInfo> userInfoProvider, Provider<BusinessTable> businessTableProvider) {
    this.userInfoProvider = userInfoProvider;
    this.businessTableProvider = businessTableProvider;
  }

  public static MembersInjector<GroupQrCodeActivity> create(
      Provider<GetUserInfo> userInfoProvider, Provider<BusinessTable> businessTableProvider) {
    return new GroupQrCodeActivity_MembersInjector(userInfoProvider, businessTableProvider);
  }

  @Override
  public void injectMembers(GroupQrCodeActivity instance) {
    // Rejects a null target before either provider is called, so neither field is assigned in that
    // case.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned directly, which relies on them being non-private in GroupQrCodeActivity.
    instance.userInfo = userInfoProvider.get();
    instance.businessTable = businessTableProvider.get();
  }

  /**
   * Sets only userInfo, leaving businessTable as it was.
   */
  public static void injectUserInfo(
      GroupQrCodeActivity instance, Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }

  public static void injectBusinessTable(
      GroupQrCodeActivity instance, Provider<BusinessTable> businessTableProvider) {
    instance.businessTable = businessTableProvider.get();
  }
}
