/*
 * Adds nothing to MailListDelegate and reuses its layout and behaviour unchanged.
 */
package com.pelnono.hugou.presenter.mail.pressenter.delegate;

import com.pelnono.hugou.presenter.other.delegate.MailListDelegate;

public class MailAttachFileListDelegate extends MailListDelegate {
}
