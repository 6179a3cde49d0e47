/*
 * Assigns the three injected fields of MailChatActivity from Dagger providers. The constructor and
 * create only store the providers, and nothing is fetched until injectMembers runs. injectMembers
 * calls get on each provider once and writes directly to the package-private fields, so those
 * fields must stay non-private and in this package. The static inject methods each set one field
 * from a given provider.
 */
package com.pelnono.hugou.presenter.activity;

import com.pelnono.hugou.presenter.MailPressenterImpl;
import com.pelnono.hugou.presenter.mail.domain.MailConnCfg;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MailChatActivity_MembersInjector implements MembersInjector<MailChatActivity> {
  private final Provider<MailConnCfg> mailConnCfgProvider;

  private final Provider<MailPressenterImpl> mailPressenterProvider;

  private final Provider<ExecutorService> executorServiceProvider;

  public MailChatActivity_MembersInjector(
      Provider<ExecutorService> executorServiceProvider,
      Provider<MailConnCfg> mailConnCfgProvider,
      Provider<MailPressenterImpl> mailPressenterProvider) {
    this.executorServiceProvider = executorServiceProvider;
    this.mailConnCfgProvider = mailConnCfgProvider;
    this.mailPressenterProvider = mailPressenterProvider;
  }

  public static MembersInjector<MailChatActivity> create(
      Provider<ExecutorService> executorServiceProvider,
      Provider<MailConnCfg> mailConnCfgProvider,
      Provider<MailPressenterImpl> mailPressenterProvider) {
    return new MailChatActivity_MembersInjector(
        executorServiceProvider, mailConnCfgProvider, mailPressenterProvider);
  }

  @Override
  public void injectMembers(MailChatActivity instance) {
    // The null check comes first, so no provider is queried for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each get returns a fresh or a shared object is decided by the provider, not here.
    instance.executorService = executorServiceProvider.get();
    instance.mailConnCfg = mailConnCfgProvider.get();
    instance.mailPressenter = mailPressenterProvider.get();
  }

  public static void injectMailConnCfg(
      MailChatActivity instance, Provider<MailConnCfg> mailConnCfgProvider) {
    instance.mailConnCfg = mailConnCfgProvider.get();
  }

  public static void injectMailPressenter(
      MailChatActivity instance, Provider<MailPressenterImpl> mailPressenterProvider) {
    instance.mailPressenter = mailPressenterProvider.get();
  }

  public static void injectExecutorService(
      MailChatActivity instance, Provider<ExecutorService> executorServiceProvider) {
    instance.executorService = executorServiceProvider.get();
  }
}
