/*
 * Supplies MailSelectActorActivity's sendMailConfig field from a Provider, through injectMembers
 * or the single-field static helper.
 */
package com.pelnono.hugou.presenter.mail.pressenter;

import dagger.MembersInjector;

import com.pelnono.hugou.presenter.mail.entity.config.SendMailConfig;

import javax.inject.Provider;

public final class MailSelectActorActivity_MembersInjector implements MembersInjector<MailSelectActorActivity> {
  /**
   * Held as a Provider, so each injection call fetches the config anew from it.
   */
  private final Provider<SendMailConfig> sendMailConfigProvider;

  public MailSelectActorActivity_MembersInjector(Provider<SendMailConfig> sendMailConfigProvider) {
    this.sendMailConfigProvider = sendMailConfigProvider;
  }

  public static MembersInjector<MailSelectActorActivity> create(
      Provider<SendMailConfig> sendMailConfigProvider) {
    return new MailSelectActorActivity_MembersInjector(sendMailConfigProvider);
  }

  @Override
  public void injectMembers(MailSelectActorActivity instance) {
    // Refuses a null activity with NullPointerException before asking the provider for a config.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sendMailConfig = sendMailConfigProvider.get();
  }

  /**
   * Performs the same field write as injectMembers but skips the null check.
   */
  public static void injectSendMailConfig(MailSelectActorActivity instance,
      Provider<SendMailConfig> sendMailConfigProvider) {
    instance.sendMailConfig = sendMailConfigProvider.get();
  }
}
