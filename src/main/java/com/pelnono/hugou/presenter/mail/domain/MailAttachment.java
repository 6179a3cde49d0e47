/*
 * Lombok-built attachment record stored in the MailAttachment table. path is the primary key and
 * must be set by the caller before saving.
 */
package com.pelnono.hugou.presenter.mail.domain;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
@Table("MailAttachment")
public class MailAttachment {

    @PrimaryKey(AssignType.BY_MYSELF)
    private String path;

    private String cid;

    private String name;

    private String contentType;

}
