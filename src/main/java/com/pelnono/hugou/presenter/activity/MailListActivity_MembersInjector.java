/*
 * Fills MailListActivity's package-private mailPressenterImpl and executorService fields from
 * Dagger providers. create and the constructor only keep the providers. injectMembers checks for a
 * null target and then calls get on each provider, while the two static methods set one field
 * each. The activity needs the executor before its summaries can be rendered.
 */
package com.pelnono.hugou.presenter.activity;

import com.pelnono.hugou.presenter.MailPressenterImpl;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MailListActivity_MembersInjector implements MembersInjector<MailListActivity> {
  private final Provider<MailPressenterImpl> mailPressenterImplProvider;

  private final Provider<ExecutorService> executorServiceProvider;

  public MailListActivity_MembersInjector(
      Provider<MailPressenterImpl> mailPressenterImplProvider,
      Provider<ExecutorService> executorServiceProvider) {
    this.mailPressenterImplProvider = mailPressenterImplProvider;
    this.executorServiceProvider = executorServiceProvider;
  }

  public static MembersInjector<MailListActivity> create(
      Provider<MailPressenterImpl> mailPressenterImplProvider,
      Provider<ExecutorService> executorServiceProvider) {
    return new MailListActivity_MembersInjector(mailPressenterImplProvider, executorServiceProvider);
  }

  @Override
  public void injectMembers(MailListActivity instance) {
    // Throws before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each assignment is independent, so the order of the two fields does not matter.
    instance.mailPressenterImpl = mailPressenterImplProvider.get();
    instance.executorService = executorServiceProvider.get();
  }

  public static void injectMailPressenterImpl(
      MailListActivity instance, Provider<MailPressenterImpl> mailPressenterImplProvider) {
    instance.mailPressenterImpl = mailPressenterImplProvider.get();
  }

  public static void injectExecutorService(
      MailListActivity instance, Provider<ExecutorService> executorServiceProvider) {
    instance.executorService = executorServiceProvider.get();
  }
}
