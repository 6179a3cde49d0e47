/*
 * Sets MailSelectAttachListActivity's sendMailConfig from a Provider, either through injectMembers
 * or the static single-field helper.
 */
package com.pelnono.hugou.presenter.mail.pressenter;

import dagger.MembersInjector;

import com.pelnono.hugou.presenter.mail.entity.config.SendMailConfig;

import javax.inject.Provider;

public final class MailSelectAttachListActivity_MembersInjector implements MembersInjector<MailSelectAttachListActivity> {
  /**
   * Kept as a Provider, so each injection asks it for the config at that moment.
   */
  private final Provider<SendMailConfig> sendMailConfigProvider;

  public MailSelectAttachListActivity_MembersInjector(Provider<SendMailConfig> sendMailConfigProvider) {
    this.sendMailConfigProvider = sendMailConfigProvider;
  }

  public static MembersInjector<MailSelectAttachListActivity> create(
      Provider<SendMailConfig> sendMailConfigProvider) {
    return new MailSelectAttachListActivity_MembersInjector(sendMailConfigProvider);
  }

  @Override
  public void injectMembers(MailSelectAttachListActivity instance) {
    // A null activity throws NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sendMailConfig = sendMailConfigProvider.get();
  }

  /**
   * Writes the field the same way as injectMembers but has no null check on the activity.
   */
  public static void injectSendMailConfig(MailSelectAttachListActivity instance,
      Provider<SendMailConfig> sendMailConfigProvider) {
    instance.sendMailConfig = sendMailConfigProvider.get();
  }
}
