/*
 * A table in the common database that holds audit queue entries, each with an md5 string and a
 * local path.
 */
package com.pelnono.hugou.db.table;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.UseDBName;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.DBNameType;

/**
 * 审核队列
 */
@Table("commonAuditQueueTable")
@UseDBName(DBNameType.COMMON_DB) //控制dbname
public class AuditQueueTable {
    /**
     * AUTO_INCREMENT lets the ORM assign auditId on insert, so callers leave it unset.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long auditId;
    private String md5;
    //本地路径
    private String localPath;


}
