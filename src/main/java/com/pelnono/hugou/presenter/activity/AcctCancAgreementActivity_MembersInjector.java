/*
 * Dagger members injector for AcctCancAgreementActivity that writes two package-private fields,
 * cancellationAccount and getUserInfo, each from its own Provider. injectMembers fills both in
 * that order. Each static inject method fills one field.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.CancellationAccountModel;
import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class AcctCancAgreementActivity_MembersInjector implements MembersInjector<AcctCancAgreementActivity> {
  private final Provider<CancellationAccountModel> cancellationAccountProvider;

  private final Provider<GetUserInfo> getUserInfoProvider;

  /**
   * Only keeps the providers; values are fetched when injection runs, not when this object is
   * built.
   */
  public AcctCancAgreementActivity_MembersInjector(
      Provider<CancellationAccountModel> cancellationAccountProvider,
      Provider<GetUserInfo> getUserInfoProvider) {
    this.cancellationAccountProvider = cancellationAccountProvider;
    this.getUserInfoProvider = getUserInfoProvider;
  }

  public static MembersInjector<AcctCancAgreementActivity> create(
      Provider<CancellationAccountModel> cancellationAccountProvider,
      Provider<GetUserInfo> getUserInfoProvider) {
    return new AcctCancAgreementActivity_MembersInjector(
        cancellationAccountProvider, getUserInfoProvider);
  }

  @Override
  public void injectMembers(AcctCancAgreementActivity instance) {
    if (instance == null) {
      // A null target throws NullPointerException before either provider is asked for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call to injectMembers asks each provider for a value again and overwrites the field.
    instance.cancellationAccount = cancellationAccountProvider.get();
    instance.getUserInfo = getUserInfoProvider.get();
  }

  /**
   * Sets only cancellationAccount, without the null check that injectMembers performs.
   */
  public static void injectCancellationAccount(AcctCancAgreementActivity instance,
      Provider<CancellationAccountModel> cancellationAccountProvider) {
    instance.cancellationAccount = cancellationAccountProvider.get();
  }

  /**
   * Sets only getUserInfo, also with no null check.
   */
  public static void injectGetUserInfo(AcctCancAgreementActivity instance,
      Provider<GetUserInfo> getUserInfoProvider) {
    instance.getUserInfo = getUserInfoProvider.get();
  }
}
