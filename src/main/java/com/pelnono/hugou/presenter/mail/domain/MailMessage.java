/*
 * One message within a topic, with its sender, sender name, receiver and content. uid is the
 * primary key and is assigned by the caller rather than generated.
 */
package com.pelnono.hugou.presenter.mail.domain;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import lombok.Builder;
import lombok.Data;

/**
 * 包含主题下的一封邮件的相关信息
 */
@Data
@Builder
public class MailMessage {
    @PrimaryKey(AssignType.BY_MYSELF)
    private String uid;

    private String fromer;

    private String fromerName;

    private String receiver;

    private String content;
}
