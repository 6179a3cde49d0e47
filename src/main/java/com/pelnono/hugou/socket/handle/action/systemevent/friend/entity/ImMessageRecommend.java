/*
 * Standalone payload for a pushed operational recommendation. It does not extend BaseEventMsg, so
 * it declares its own content id, type, status, push and broadcast fields and carries a
 * CareerUrdModel as its content. Every field is a plain value with a getter and setter and no
 * validation.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.friend.entity;

import com.pelnono.hugou.model.dto.CareerUrdModel;

/**
 * description:收到系统行动推荐
 */
public class ImMessageRecommend {

    /**
     * 运营内容实体id
     */
    private long ContentId;
    /**
     * The ids here are long, unlike the String ContentId used by the friend event messages, so
     * values cannot move between these classes without conversion.
     */
    private long OperationId;
    private int Status;
    private int PushType;
    /**
     * 是否是广播消息
     */
    private boolean Broadcast;
    private int ContentType;
    private int TypeId;
    private String Title;
    /**
     * CreateTime is kept as the received text and is never parsed here.
     */
    private String CreateTime;
    private long UserId;

    /**
     * Content is typed as CareerUrdModel directly, because this class has no BaseEventMsg type
     * argument to supply the content type.
     */
    private CareerUrdModel Content;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getPushType() {
        return PushType;
    }

    public void setPushType(int pushType) {
        PushType = pushType;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public int getContentType() {
        return ContentType;
    }

    public void setContentType(int contentType) {
        ContentType = contentType;
    }

    public boolean isBroadcast() {
        return Broadcast;
    }

    public void setBroadcast(boolean broadcast) {
        Broadcast = broadcast;
    }

    public long getOperationId() {
        return OperationId;
    }

    public void setOperationId(long operationId) {
        OperationId = operationId;
    }

    public long getContentId() {
        return ContentId;
    }

    public void setContentId(long contentId) {
        ContentId = contentId;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public CareerUrdModel getContent() {
        return Content;
    }

    public void setContent(CareerUrdModel content) {
        Content = content;
    }
}
