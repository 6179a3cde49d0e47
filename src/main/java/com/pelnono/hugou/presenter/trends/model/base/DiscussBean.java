package com.pelnono.hugou.presenter.trends.model.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A comment on a moment, as sent to and read from the server.
 */
public class DiscussBean implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName(value = "ReplyUserId", alternate = {"replyUserId"})
    private Long replyUserId;
    @SerializedName(value = "ReleaseId", alternate = {"releaseId"})
    private Long releaseId;
    @SerializedName(value = "ParentIds", alternate = {"parentIds"})
    private List<String> parentIds;
    @SerializedName(value = "Remark", alternate = {"remark"})
    private String remark;
    @SerializedName(value = "Power", alternate = {"power"})
    private int power;
    @SerializedName(value = "Content", alternate = {"content"})
    private String content;
    @SerializedName(value = "DynamicNo", alternate = {"dynamicNo"})
    private String dynamicNo;
    @SerializedName(value = "UserList", alternate = {"userList"})
    private List<Long> userList;

    public Long getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(Long replyUserId) {
        this.replyUserId = replyUserId;
    }

    public Long getReleaseId() {
        return releaseId;
    }

    public void setReleaseId(Long releaseId) {
        this.releaseId = releaseId;
    }

    public List<String> getParentIds() {
        return parentIds;
    }

    public void setParentIds(List<String> parentIds) {
        this.parentIds = parentIds;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDynamicNo() {
        return dynamicNo;
    }

    public void setDynamicNo(String dynamicNo) {
        this.dynamicNo = dynamicNo;
    }

    public List<Long> getUserList() {
        return userList;
    }

    public void setUserList(List<Long> userList) {
        this.userList = userList;
    }
}
