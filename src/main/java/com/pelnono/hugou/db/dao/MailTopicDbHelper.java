package com.pelnono.hugou.db.dao;

import com.pelnono.hugou.db.base.BaseDao;

/**
 * The mail topics kept on this device (MailTopic), one row a topic.
 */
public class MailTopicDbHelper extends BaseDao {

    private MailTopicDbHelper() {
    }

    private static class Holder {
        private static final MailTopicDbHelper instance = new MailTopicDbHelper();
    }

    public static MailTopicDbHelper getInstance() {
        return Holder.instance;
    }
}
