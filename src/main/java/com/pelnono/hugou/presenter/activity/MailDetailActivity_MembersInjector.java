/*
 * Sets MailDetailActivity's package-private mailConnCfg field from a Dagger provider, either
 * through injectMembers, which rejects a null instance first, or through the static
 * injectMailConnCfg. The provider is queried only at injection time.
 */
package com.pelnono.hugou.presenter.activity;

import com.pelnono.hugou.presenter.mail.domain.MailConnCfg;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MailDetailActivity_MembersInjector implements MembersInjector<MailDetailActivity> {
  private final Provider<MailConnCfg> mailConnCfgProvider;

  public MailDetailActivity_MembersInjector(Provider<MailConnCfg> mailConnCfgProvider) {
    this.mailConnCfgProvider = mailConnCfgProvider;
  }

  public static MembersInjector<MailDetailActivity> create(Provider<MailConnCfg> mailConnCfgProvider) {
    return new MailDetailActivity_MembersInjector(mailConnCfgProvider);
  }

  @Override
  public void injectMembers(MailDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get again, so sharing the MailConnCfg with MailChatActivity depends on
    // the provider.
    instance.mailConnCfg = mailConnCfgProvider.get();
  }

  public static void injectMailConnCfg(
      MailDetailActivity instance, Provider<MailConnCfg> mailConnCfgProvider) {
    instance.mailConnCfg = mailConnCfgProvider.get();
  }
}
