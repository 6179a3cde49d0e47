/*
 * Represents a discussion entry that Gson reads from JSON and the ORM stores, adding id, user,
 * status and timestamps to the fields of DiscussBean. Each field accepts a capitalized or a
 * camelCase JSON key. The key discussId is kept as a String but read and written as a long, so
 * every access converts between the two.
 */
package com.pelnono.hugou.presenter.trends.model;

import com.google.gson.annotations.SerializedName;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;
import com.pelnono.hugou.presenter.trends.model.base.DiscussBean;

public class DiscussModel extends DiscussBean {
    private static final long serialVersionUID = 7146916483809596709L;

    /**
     * Gson writes the value name and on input also accepts the alternate, so both DiscussId and
     * discussId land in this field.
     */
    @SerializedName(value = "DiscussId", alternate = {"discussId"})
    @PrimaryKey(AssignType.BY_MYSELF)
    private String discussId;
    @SerializedName(value = "UserId", alternate = {"userId"})
    private Long userId;
    @SerializedName(value = "CreateTime", alternate = {"createTime"})
    private long createTime;
    @SerializedName(value = "Status", alternate = {"status"})
    private int status;
    @SerializedName(value = "UpdateTime", alternate = {"updateTime"})
    private long updateTime;

    /**
     * Long.parseLong throws NumberFormatException when discussId is null or not a decimal number,
     * for example before any id has been set.
     */
    public long getDiscussId() {
        return Long.parseLong(discussId);
    }

    public void setDiscussId(long discussId) {
        this.discussId = String.valueOf(discussId);
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public DiscussModel() {

    }

    /**
     * Copies each value through getters and setters, inherited DiscussBean fields included; the id
     * passes through getDiscussId, so a source without a numeric id throws here.
     */
    public DiscussModel(DiscussModel model) {
        this.setDiscussId(model.getDiscussId());
        this.setReplyUserId(model.getReplyUserId());
        this.setCreateTime(model.getCreateTime());
        this.setReleaseId(model.getReleaseId());
        this.setParentIds(model.getParentIds());
        this.setRemark(model.getRemark());
        this.setPower(model.getPower());
        this.setUserId(model.getUserId());
        this.setContent(model.getContent());
        this.setDynamicNo(model.getDynamicNo());
        this.setStatus(model.getStatus());
        this.setUpdateTime(model.getUpdateTime());
        this.setUserList(model.getUserList());

    }
}
