/*
 * Carries a content type and an id, plus optional system remark and display message text.
 */
package com.pelnono.hugou.model.entity;

public class SyncMySelfContentModel {
    private int contentType;
    private long id;
    private String systemRemark;
    private String showMsg;

    /**
     * Only the type and id are set; systemRemark and showMsg stay null until their setters run.
     */
    public SyncMySelfContentModel(int contentType, long id) {
        this.contentType = contentType;
        this.id = id;
    }

    public int getContentType() {
        return contentType;
    }

    public long getId() {
        return id;
    }

    public String getShowMsg() {
        return showMsg;
    }

    public String getSystemRemark() {
        return systemRemark;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setShowMsg(String showMsg) {
        this.showMsg = showMsg;
    }

    public void setSystemRemark(String systemRemark) {
        this.systemRemark = systemRemark;
    }
}
