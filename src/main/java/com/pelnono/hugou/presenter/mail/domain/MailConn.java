/*
 * Process-wide holder for a single IMAPStore. Setting the store replaces it for every caller of
 * getInstance.
 */
package com.pelnono.hugou.presenter.mail.domain;

import com.sun.mail.imap.IMAPStore;

import lombok.Getter;
import lombok.Setter;

public class MailConn {

    public static class SubInstance {
        private static MailConn mailConn = new MailConn();
    }

    @Getter
    @Setter
    private IMAPStore imapStore;

    public static MailConn getInstance() {
        return SubInstance.mailConn;
    }

}
