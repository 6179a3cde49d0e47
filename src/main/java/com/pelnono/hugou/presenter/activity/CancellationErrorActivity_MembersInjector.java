/*
 * Fills CancellationErrorActivity's two package-private fields, cancellationAccount and userInfo,
 * from their providers. injectMembers sets both fields in that order, while each static helper
 * sets just one of them. Every route calls the relevant provider's get() at the time of injection.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.hugou.model.entity.CancellationAccountModel;
import com.pelnono.hugou.model.entity.GetUserInfo;

public final class CancellationErrorActivity_MembersInjector implements MembersInjector<CancellationErrorActivity> {
  private final Provider<CancellationAccountModel> cancellationAccountProvider;

  private final Provider<GetUserInfo> userInfoProvider;

  public CancellationErrorActivity_MembersInjector(
      Provider<CancellationAccountModel> cancellationAccountProvider,
      Provider<GetUserInfo> userInfoProvider) {
    this.cancellationAccountProvider = cancellationAccountProvider;
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<CancellationErrorActivity> create(
      Provider<CancellationAccountModel> cancellationAccountProvider,
      Provider<GetUserInfo> userInfoProvider) {
    return new CancellationErrorActivity_MembersInjector(cancellationAccountProvider, userInfoProvider);
  }

  @Override
  public void injectMembers(CancellationErrorActivity instance) {
    // A null instance is rejected with a NullPointerException before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // initData() reads both fields. If cancellationAccount stays null it shows nothing, and
    // userInfo is needed for entities without details.
    instance.cancellationAccount = cancellationAccountProvider.get();
    instance.userInfo = userInfoProvider.get();
  }

  /**
   * Sets only cancellationAccount and leaves userInfo as it is.
   */
  public static void injectCancellationAccount(CancellationErrorActivity instance,
      Provider<CancellationAccountModel> cancellationAccountProvider) {
    instance.cancellationAccount = cancellationAccountProvider.get();
  }

  /**
   * Sets only userInfo and leaves cancellationAccount as it is.
   */
  public static void injectUserInfo(CancellationErrorActivity instance,
      Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
