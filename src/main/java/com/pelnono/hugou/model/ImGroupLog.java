/*
 * Holds one group log entry with a content payload whose type T the user of the class chooses. It
 * also carries the operator's id and name, a title, integer content and push types, and a
 * broadcast flag.
 */
package com.pelnono.hugou.model;

import java.io.Serializable;

/**
 * The class is Serializable, but Java serialization succeeds only if the runtime Content object is
 * serializable too. Otherwise writing the entry throws NotSerializableException.
 */
public class ImGroupLog<T> implements Serializable {
    private long ContentId;
    private long OperationId;
    private String OperationName;
    /**
     * The type of Content is fixed per use, so ImGroupLog of ImGroupSystemForUpdateContent carries
     * that class as its payload.
     */
    private T Content;
    private String Title;
    private int ContentType;
    private int PushType;
    /**
     * Broadcast is a primitive and reads false when never set.
     */
    private boolean Broadcast;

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

    public String getOperationName() {
        return OperationName;
    }

    public void setOperationName(String operationName) {
        OperationName = operationName;
    }

    public T getContent() {
        return Content;
    }

    public void setContent(T content) {
        Content = content;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getContentType() {
        return ContentType;
    }

    public void setContentType(int contentType) {
        ContentType = contentType;
    }

    public int getPushType() {
        return PushType;
    }

    public boolean isBroadcast() {
        return Broadcast;
    }

    public void setBroadcast(boolean broadcast) {
        Broadcast = broadcast;
    }

    public void setPushType(int pushType) {
        PushType = pushType;
    }
}
