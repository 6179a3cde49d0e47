/*
 * LiteOrm table row holding a mail's topic, from, date and to as plain strings, with the id
 * assigned by auto-increment.
 */
package com.pelnono.hugou.presenter.mail.domain;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import lombok.Data;

@Table("PrimitiveMail")
@Data
public class PrimitiveMail {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;
    private String topic;
    private String from;
    private String date;
    private String to;
}
