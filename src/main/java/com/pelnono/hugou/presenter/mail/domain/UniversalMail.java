/*
 * A mail record stored by LiteOrm in the UniversalMail table, with Lombok generating accessors,
 * equals and the builder. The uid key is assigned by the caller rather than generated, so each
 * mail needs a uid before it is saved. Address fields are stored as strings while their list forms
 * stay out of the table, and primitive mails and attachments are mapped one-to-many into
 * ArrayLists.
 */
package com.pelnono.hugou.presenter.mail.domain;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.MapCollection;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Builder;
import lombok.Data;

@Table("UniversalMail")
@Data
@Builder
public class UniversalMail {
    @PrimaryKey(AssignType.BY_MYSELF)//邮件Id
    private String uid;
    private int type; //邮件地址所属类型
    private String fromer;//发件人地址
    private String fromerName;//发件人名字
    private String receiver;//收件人地址
    private String bcc;//密送人地址
    private String cc;//抄送人地址
    /**
     * The three list fields live only in memory, so a mail loaded from the database comes back
     * without them.
     */
    @Ignore
    private List<MailActorAddress> receiverList;//收件人地址列表(不存入sql)
    @Ignore
    private List<MailActorAddress> bccList;//密送人地址列表(不存入sql)
    @Ignore
    private List<MailActorAddress> ccList;//抄送人地址列表(不存入sql)
    @MapCollection(ArrayList.class)
    @Mapping(Relation.ONE_TO_MANY)
    private List<PrimitiveMail> primitiveMails;//邮件原始文档
    private String folder;//邮件所属文件夹
    private Boolean hasRead;//邮件是否已读
    private Boolean hasAttachment;//邮件是否带附件
    private Date sendDate;//发件时间
    private String title;//邮件标题
    private String emlPath;//邮件所在路径
    private String content;//邮件存储的内容
    private String email; //邮件所属邮箱
    private String brief;//邮件内容（快照）
    /**
     * 附件列表
     */
    @MapCollection(ArrayList.class)
    @Mapping(Relation.ONE_TO_MANY)
    private List<MailAttachment> attachments;

}
