package com.pelnono.hugou.presenter.mail.domain;

/** The mail session's settings shared by the mail screens; it carries the mail one screen opens in the next. */
public class MailConnCfg {
    private Object extreaData;

    public Object getExtreaData() {
        return extreaData;
    }

    public void setExtreaData(Object extreaData) {
        this.extreaData = extreaData;
    }
}
