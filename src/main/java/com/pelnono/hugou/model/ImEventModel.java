/*
 * Carries the state of one incoming chat event: the ImSends payload, the id of the chat it belongs
 * to, the current user's id, the chat type, and flags for whether that chat is open and whether
 * the event came offline. It also carries the server time. PeerEventModel extends it with one more
 * offline flag.
 */
package com.pelnono.hugou.model;

public class ImEventModel {
    private ImSends imSends;
    /**
     * The id and time fields are primitives, so a value that was never set reads 0, and the flags
     * read false.
     */
    private long chatingId;
    private long myUserId;
    private int chatType;
    private boolean isChating;
    private long serverTime;
    private boolean isOffline;

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public long getChatingId() {
        return chatingId;
    }

    public int getChatType() {
        return chatType;
    }

    public ImSends getImSends() {
        return imSends;
    }

    public boolean isChating() {
        return isChating;
    }

    public void setChatingId(long chatingId) {
        this.chatingId = chatingId;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    /**
     * Sets the isChating field, which isChating() returns.
     */
    public void setChating(boolean chating) {
        isChating = chating;
    }

    /**
     * Stores the reference as given, without a copy.
     */
    public void setImSends(ImSends imSends) {
        this.imSends = imSends;
    }

    public long getMyUserId() {
        return myUserId;
    }

    public void setMyUserId(long myUserId) {
        this.myUserId = myUserId;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }
}
