/*
 * Stores one row per md5 value, in the COMMON_DB database rather than the default one, together
 * with an audit result, three progress flags and a local file path.
 */
package com.pelnono.hugou.db.table;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.UseDBName;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.DBNameType;

@Table("commonIllegalTable")
@UseDBName(DBNameType.COMMON_DB)
public class IllegalTable {
    /**
     * The md5 string is the key and is never generated, so the caller must set it before saving;
     * rows with the same md5 address the same record.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String md5;
    /**
     * 审核的结果
     */
    private long auditResult;
    private boolean isPost;
    private boolean isComeToGetIt;
    private boolean isFinish;
    /**
     * 本地路径
     */
    private String localPath;

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getAuditResult() {
        return auditResult;
    }

    public void setAuditResult(long auditResult) {
        this.auditResult = auditResult;
    }

    public boolean isPost() {
        return isPost;
    }

    public void setPost(boolean post) {
        isPost = post;
    }

    public boolean isComeToGetIt() {
        return isComeToGetIt;
    }

    public void setComeToGetIt(boolean comeToGetIt) {
        isComeToGetIt = comeToGetIt;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
