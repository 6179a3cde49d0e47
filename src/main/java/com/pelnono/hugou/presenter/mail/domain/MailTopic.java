/*
 * Persisted mail thread summary keyed by its topic string, so two topics with the same text map to
 * one row. It holds the latest date, summary, sender and unread count, plus cc, bcc and recipient
 * address lists. The ORM stores those lists as one-to-many relations and loads them back as
 * ArrayList. The class is Serializable, and IMailService.sendTextMail takes it as the mail
 * content.
 */
package com.pelnono.hugou.presenter.mail.domain;

import com.litesuits.orm.db.annotation.MapCollection;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Description：邮件的数据实体
 */
@Getter
@Setter
@Table("MailTopic")
public class MailTopic implements Serializable {

    @PrimaryKey(AssignType.BY_MYSELF)
    private String topic;

    private long latestDate;

    private String summary;

    private String sender;

    private int unReadNum;

    @Mapping(value = Relation.ONE_TO_MANY)
    @MapCollection(ArrayList.class)
    private List<MailActorAddress> cc;

    @Mapping(value = Relation.ONE_TO_MANY)
    @MapCollection(ArrayList.class)
    private List<MailActorAddress> bcc;

    @Mapping(value = Relation.ONE_TO_MANY)
    @MapCollection(ArrayList.class)
    private List<MailActorAddress> recipient;

}
