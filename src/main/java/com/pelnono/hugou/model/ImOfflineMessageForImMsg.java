/*
 * Holds one offline message in a shape close to ImOfflineMessage. It has the same sender,
 * receiver, status, type, time and message fields but no receiver id.
 */
package com.pelnono.hugou.model;

public class ImOfflineMessageForImMsg {

    /**
     * addtime stays long while the user ids are int.
     */
    private long addtime;

    /**
     * The sender and receiver ids are int, so they hold values only up to 2147483647. A long id
     * from ImOfflineMessage cannot be copied here without a narrowing cast.
     */
    private int fromuser;

    private int status;

    private int touser;

    private int type;

    private ImMsg msg;

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public int getFromuser() {
        return fromuser;
    }

    public void setFromuser(int fromuser) {
        this.fromuser = fromuser;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTouser() {
        return touser;
    }

    public void setTouser(int touser) {
        this.touser = touser;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ImMsg getMsg() {
        return msg;
    }

    public void setMsg(ImMsg msg) {
        this.msg = msg;
    }
}
