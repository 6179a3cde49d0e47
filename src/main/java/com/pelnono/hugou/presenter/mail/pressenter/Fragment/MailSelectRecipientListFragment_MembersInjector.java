/*
 * Dagger members injector that fills the package-private sendMailConfig field of
 * MailSelectRecipientListFragment. create wraps a Provider, and injectMembers first rejects a null
 * fragment, then takes one SendMailConfig from the provider on each call. Whether repeated calls
 * share one instance depends on how the provider is bound.
 */
package com.pelnono.hugou.presenter.mail.pressenter.Fragment;

import dagger.MembersInjector;

import com.pelnono.hugou.presenter.mail.entity.config.SendMailConfig;

public final class MailSelectRecipientListFragment_MembersInjector
    implements MembersInjector<MailSelectRecipientListFragment> {
  private final javax.inject.Provider<SendMailConfig> sendMailConfigProvider;

  public MailSelectRecipientListFragment_MembersInjector(
      javax.inject.Provider<SendMailConfig> sendMailConfigProvider) {
    this.sendMailConfigProvider = sendMailConfigProvider;
  }

  public static MembersInjector<MailSelectRecipientListFragment> create(
      javax.inject.Provider<SendMailConfig> sendMailConfigProvider) {
    return new MailSelectRecipientListFragment_MembersInjector(sendMailConfigProvider);
  }

  @Override
  public void injectMembers(MailSelectRecipientListFragment instance) {
    // Fails fast with a clear message instead of a bare NullPointerException on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sendMailConfig = sendMailConfigProvider.get();
  }

  /**
   * Sets only this one field and reads the provider again on every call, so two calls may assign
   * different instances if the binding is unscoped.
   */
  public static void injectSendMailConfig(
      MailSelectRecipientListFragment instance,
      javax.inject.Provider<SendMailConfig> sendMailConfigProvider) {
    instance.sendMailConfig = sendMailConfigProvider.get();
  }
}
