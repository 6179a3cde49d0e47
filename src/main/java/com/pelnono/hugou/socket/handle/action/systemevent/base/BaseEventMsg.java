/*
 * Generic serializable envelope for a system event: a content type, an operation id, a push type
 * and a typed payload of type T. Plain getters and setters with no checks, so any field stays null
 * until it is set or parsed.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.base;

import java.io.Serializable;

public class BaseEventMsg<T> implements Serializable {

    /**
     * Field names start with a capital letter. With Gson's default naming, incoming JSON keys must
     * match this exact spelling to fill them.
     */
    protected Integer ContentType;
    protected Long OperationId;
    protected T Content;
    protected Integer PushType;

    public Integer getContentType() {
        return this.ContentType;
    }

    public void setContentType(Integer ContentType) {
        this.ContentType = ContentType;
    }

    public Long getOperationId() {
        return this.OperationId;
    }

    public void setOperationId(Long OperationId) {
        this.OperationId = OperationId;
    }

    public T getContent() {
        return this.Content;
    }

    public void setContent(T Content) {
        this.Content = Content;
    }

    public Integer getPushType() {
        return this.PushType;
    }

    public void setPushType(Integer PushType) {
        this.PushType = PushType;
    }
}
