/*
 * Dagger MembersInjector for MailPressenterImpl. It fills the package-visible mailConnCfg field
 * from a Provider each time it is applied, which gives a timer tick a config to connect with.
 */
package com.pelnono.hugou.presenter;

import dagger.MembersInjector;

import com.pelnono.hugou.presenter.mail.domain.MailConnCfg;

public final class MailPressenterImpl_MembersInjector implements MembersInjector<MailPressenterImpl> {
  private final javax.inject.Provider<MailConnCfg> mailConnCfgProvider;

  public MailPressenterImpl_MembersInjector(javax.inject.Provider<MailConnCfg> mailConnCfgProvider) {
    this.mailConnCfgProvider = mailConnCfgProvider;
  }

  public static MembersInjector<MailPressenterImpl> create(javax.inject.Provider<MailConnCfg> mailConnCfgProvider) {
    return new MailPressenterImpl_MembersInjector(mailConnCfgProvider);
  }

  @Override
  public void injectMembers(MailPressenterImpl instance) {
    // Fails fast on null, unlike the static injectMailConnCfg below, which has no check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls the provider on every injection; the result can replace a config that was set earlier.
    instance.mailConnCfg = mailConnCfgProvider.get();
  }

  /**
   * Static form of the same assignment, for callers that hold the provider but no injector
   * instance.
   */
  public static void injectMailConnCfg(MailPressenterImpl instance, javax.inject.Provider<MailConnCfg> mailConnCfgProvider) {
    instance.mailConnCfg = mailConnCfgProvider.get();
  }
}
