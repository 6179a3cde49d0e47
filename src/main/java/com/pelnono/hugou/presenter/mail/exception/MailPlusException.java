package com.pelnono.hugou.presenter.mail.exception;

/** A mailbox could not be reached, read or parsed. */
public class MailPlusException extends Exception {
    public MailPlusException(String message, Throwable cause) {
        super(message, cause);
    }
}
