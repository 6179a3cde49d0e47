/*
 * Assigns the two injected fields of MailAttachFileListActivity, mailConnCfg and
 * mailPressenterImpl, each from its own Provider. injectMembers sets both, in that order, in one
 * call. The two static helpers each set one field alone.
 */
package com.pelnono.hugou.presenter.mail.pressenter;

import dagger.MembersInjector;

import com.pelnono.hugou.presenter.MailPressenterImpl;
import com.pelnono.hugou.presenter.mail.domain.MailConnCfg;

import javax.inject.Provider;

public final class MailAttachFileListActivity_MembersInjector implements MembersInjector<MailAttachFileListActivity> {
  private final Provider<MailConnCfg> mailConnCfgProvider;

  private final Provider<MailPressenterImpl> mailPressenterImplProvider;

  /**
   * Keeps providers rather than values, so each injection asks them afresh; whether that yields
   * the same object is up to each Provider.
   */
  public MailAttachFileListActivity_MembersInjector(Provider<MailConnCfg> mailConnCfgProvider,
      Provider<MailPressenterImpl> mailPressenterImplProvider) {
    this.mailConnCfgProvider = mailConnCfgProvider;
    this.mailPressenterImplProvider = mailPressenterImplProvider;
  }

  public static MembersInjector<MailAttachFileListActivity> create(
      Provider<MailConnCfg> mailConnCfgProvider,
      Provider<MailPressenterImpl> mailPressenterImplProvider) {
    return new MailAttachFileListActivity_MembersInjector(mailConnCfgProvider, mailPressenterImplProvider);
  }

  @Override
  public void injectMembers(MailAttachFileListActivity instance) {
    // A null activity fails fast with NullPointerException, before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mailConnCfg = mailConnCfgProvider.get();
    instance.mailPressenterImpl = mailPressenterImplProvider.get();
  }

  /**
   * Neither static helper checks for a null activity, so a null argument fails on the field write.
   */
  public static void injectMailConnCfg(MailAttachFileListActivity instance,
      Provider<MailConnCfg> mailConnCfgProvider) {
    instance.mailConnCfg = mailConnCfgProvider.get();
  }

  public static void injectMailPressenterImpl(MailAttachFileListActivity instance,
      Provider<MailPressenterImpl> mailPressenterImplProvider) {
    instance.mailPressenterImpl = mailPressenterImplProvider.get();
  }
}
