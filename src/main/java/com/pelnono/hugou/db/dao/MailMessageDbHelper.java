package com.pelnono.hugou.db.dao;

import com.pelnono.hugou.db.base.BaseDao;

/**
 * The mails kept on this device (UniversalMail), read by their topic's title.
 */
public class MailMessageDbHelper extends BaseDao {

    private MailMessageDbHelper() {
    }

    private static class Holder {
        private static final MailMessageDbHelper instance = new MailMessageDbHelper();
    }

    public static MailMessageDbHelper getInstance() {
        return Holder.instance;
    }
}
