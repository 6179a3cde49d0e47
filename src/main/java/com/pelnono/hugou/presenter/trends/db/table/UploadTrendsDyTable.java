/*
 * Holds one file queued for upload (module id, local path and file type) keyed by dtId. Each
 * constructor draws dtId from IdGenerator and no setter exists for it, so a row's key is fixed
 * when the object is built.
 */
package com.pelnono.hugou.presenter.trends.db.table;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;
import com.pelnono.hugou.utils.IdGenerator;

import java.io.Serializable;

public class UploadTrendsDyTable implements Serializable {

    private static final long serialVersionUid = 8772578615648843606L;

    /**
     * AssignType.BY_MYSELF makes the ORM store the dtId set by the constructors rather than
     * generating one.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private long dtId;
    private String moduleId;
    private String filePath;//文件本地路径
    private int fileType;//文件类型

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public long getDtId() {
        return dtId;
    }

    public UploadTrendsDyTable() {
        dtId = IdGenerator.getInstance().nextId();
    }

    /**
     * Copies path, type and module id but not dtId, so the copy becomes a separate row with its
     * own key.
     */
    public UploadTrendsDyTable(UploadTrendsDyTable table) {
        dtId = IdGenerator.getInstance().nextId();
        setFilePath(table.getFilePath());
        setFileType(table.getFileType());
        setModuleId(table.getModuleId());
    }

    /**
     * Returns this same object, not a copy, so changes made through it affect this row.
     */
    public UploadTrendsDyTable getDyTable() {
        return this;
    }

    public UploadTrendsDyTable(String moduleId, String filePath, int fileType) {
        this.dtId = IdGenerator.getInstance().nextId();
        this.moduleId = moduleId;
        this.filePath = filePath;
        this.fileType = fileType;
    }

}
