/*
 * Holds one stored offline message: the sender and receiver ids, the message, an integer status
 * and type, and the time it was added.
 */
package com.pelnono.hugou.model;

/**
 * 离线消息
 */
public class ImOfflineMessage {
    /**
     * User ids are long here. ImOfflineMessageForImMsg stores them as int.
     */
    private long fromuser;
    private ImMsg msg;
    private int status;
    private long touser;
    private int type;
    private long addtime;
    /**
     * The receiver id starts at -1, which marks it as not yet set. Any real id replaces it through
     * setRecieverId.
     */
    private long recieverId = -1;

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public long getFromuser() {
        return fromuser;
    }

    public void setFromuser(long fromuser) {
        this.fromuser = fromuser;
    }


    /**
     * Returns the stored reference, which is null until set.
     */
    public ImMsg getMsg() {
        return msg;
    }

    public void setMsg(ImMsg msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTouser() {
        return touser;
    }

    public void setTouser(long touser) {
        this.touser = touser;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getRecieverId() {
        return recieverId;
    }

    public void setRecieverId(long recieverId) {
        this.recieverId = recieverId;
    }
}
