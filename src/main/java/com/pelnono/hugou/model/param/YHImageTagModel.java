/*
 * Holds a tag id, a user id, x and y offsets, a type, text, an audio URL with a duration, a user
 * name and avatar, and two more strings, all through plain accessors. invertMatrix uses none of
 * these fields. It maps a point back through the inverse of a given android Matrix.
 */
package com.pelnono.hugou.model.param;

import android.graphics.Matrix;

import java.io.Serializable;

public class YHImageTagModel implements Serializable {
    private long tagId;
    private long userId;
    private float offsetY;
    private float offsetX;
    private int type;
    private String text;
    private String audioUrl;
    private long duration;
    private String userName;
    private String userAvatar;
    private String dynamicNo;
    private String imgUrl;

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setDynamicNo(String dynamicNo) {
        this.dynamicNo = dynamicNo;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getTagId() {

        return tagId;
    }

    public long getUserId() {
        return userId;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public long getDuration() {
        return duration;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getDynamicNo() {
        return dynamicNo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Returns a new two-element array holding the mapped x and y. If matrix scales by 2 and then
     * translates by (10, 0), the point (30, 20) comes back as ((30 - 10) / 2, 20 / 2) = (10, 10).
     * A null matrix throws NullPointerException.
     */
    public float[] invertMatrix(float x, float y, Matrix matrix) {
        float[] pointArr = new float[2];
        Matrix imatrix = new Matrix();
        // When matrix cannot be inverted, invert returns false and leaves imatrix as the identity
        // it was created as, so the point is returned unchanged.
        matrix.invert(imatrix);
        float[] temArr = {x, y};
        imatrix.mapPoints(pointArr, temArr);
        return pointArr;
    }


}
