/*
 * Builder-made wrapper that carries a single IMAP message.
 */
package com.pelnono.hugou.presenter.mail.domain;

import com.sun.mail.imap.IMAPMessage;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class MailItem {
    private IMAPMessage imapMessage;
}
