/*
 * Dagger Factory that builds MailPressenterImpl. It constructs the object first and then runs the
 * members injector on it, so the injected fields only exist after the constructor has run.
 */
package com.pelnono.hugou.presenter;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class MailPressenterImpl_Factory implements Factory<MailPressenterImpl> {
  private final MembersInjector<MailPressenterImpl> mailPressenterImplMembersInjector;

  public MailPressenterImpl_Factory(MembersInjector<MailPressenterImpl> mailPressenterImplMembersInjector
      ) {
    this.mailPressenterImplMembersInjector = mailPressenterImplMembersInjector;
  }

  @Override
  public MailPressenterImpl get() {
    // The constructor's interval is already running when this line returns.
    MailPressenterImpl instance = new MailPressenterImpl();
    // Sets mailConnCfg; the interval may already have ticked once with no config.
    mailPressenterImplMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MailPressenterImpl> create(
      MembersInjector<MailPressenterImpl> mailPressenterImplMembersInjector) {
    return new MailPressenterImpl_Factory(mailPressenterImplMembersInjector);
  }
}
