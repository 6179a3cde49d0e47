/*
 * Holds one upload task as a row in the uploadTool table, mapped by LiteOrm. It keeps the local
 * file path, the kind of upload and two lengths, the total and the part already done, that
 * together give the task's progress.
 */
package com.pelnono.hugou.db.table;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.pelnono.hugou.utils.IdGenerator;

@Table("uploadTool")
public class UploadToolTable {

    /**
     * The key is assigned by the object, not the database. Each new instance takes a fresh id from
     * the shared IdGenerator when it is built, and setDtId replaces that id.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private long dtId = IdGenerator.getInstance().nextId();

    public long getDtId() {
        return dtId;
    }

    public void setDtId(long dtId) {
        this.dtId = dtId;
    }

    //文件路径
    private String filePath;

    private UploadType mType;

    //文件总长度
    private long totalLength;

    //已完成长度
    private long curlength;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public UploadType getmType() {
        return mType;
    }

    public void setmType(UploadType mType) {
        this.mType = mType;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    /**
     * A progress fraction is curlength divided by totalLength, so 512 of 2048 is 0.25. A caller
     * must guard against a totalLength of 0.
     */
    public long getCurlength() {
        return curlength;
    }

    public void setCurlength(long curlength) {
        this.curlength = curlength;
    }
}
