/*
 * Fills the sendMailConfig field of a MailAddActorActivity from a Provider. The activity reaches
 * this through its Dagger component's inject(this) call in setupComponent.
 */
package com.pelnono.hugou.presenter.mail.pressenter;

import dagger.MembersInjector;

import com.pelnono.hugou.presenter.mail.entity.config.SendMailConfig;

import javax.inject.Provider;

public final class MailAddActorActivity_MembersInjector implements MembersInjector<MailAddActorActivity> {
  private final Provider<SendMailConfig> sendMailConfigProvider;

  public MailAddActorActivity_MembersInjector(Provider<SendMailConfig> sendMailConfigProvider) {
    this.sendMailConfigProvider = sendMailConfigProvider;
  }

  public static MembersInjector<MailAddActorActivity> create(
      Provider<SendMailConfig> sendMailConfigProvider) {
    return new MailAddActorActivity_MembersInjector(sendMailConfigProvider);
  }

  @Override
  public void injectMembers(MailAddActorActivity instance) {
    // A null activity is rejected with NullPointerException before the provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sendMailConfig = sendMailConfigProvider.get();
  }

  /**
   * Does the same assignment as injectMembers for this one field, but without the null check.
   */
  public static void injectSendMailConfig(MailAddActorActivity instance,
      Provider<SendMailConfig> sendMailConfigProvider) {
    instance.sendMailConfig = sendMailConfigProvider.get();
  }
}
