package com.pelnono.hugou.presenter.mail.domain;

/** One address a mail goes to. */
public class MailActorAddress {
    private String mailAddress;

    public String getMailAddress() {
        return mailAddress;
    }

    public void setMailAddress(String mailAddress) {
        this.mailAddress = mailAddress;
    }
}
