/*
 * Content of an add-relationship event: the BaseUserRelation record, two visibility flags and the
 * request note. Gson binds each of them to either a capitalised or a camel-case JSON key.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.friend.entity.content;

import com.google.gson.annotations.SerializedName;
import com.pelnono.hugou.db.table.BaseUserRelation;

/**
 * description:添加IM系统通知
 */
public class ImMessageAddRelationShipContent {

    /**
     * The alternate name lets Gson read "relationship" as well as "Relationship"; when
     * serialising, it always writes the first name.
     */
    @SerializedName(value = "Relationship", alternate = {"relationship"})
    private BaseUserRelation relationship;
    @SerializedName(value = "IsShow", alternate = {"isShow"})
    private boolean isShow;
    @SerializedName(value = "IsMyShow", alternate = {"isMyShow"})
    private boolean isMyShow;
    @SerializedName(value = "RequestNote", alternate = {"requestNote"})
    private String requestNote;

    public BaseUserRelation getRelationship() {
        return relationship;
    }

    public void setRelationship(BaseUserRelation relationship) {
        this.relationship = relationship;
    }

    /**
     * Gson binds through the fields, so the accessor names isShow and setShow do not affect which
     * key is read.
     */
    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isMyShow() {
        return isMyShow;
    }

    public void setMyShow(boolean myShow) {
        isMyShow = myShow;
    }

    public String getRequestNote() {
        return requestNote;
    }

    public void setRequestNote(String requestNote) {
        this.requestNote = requestNote;
    }
}
