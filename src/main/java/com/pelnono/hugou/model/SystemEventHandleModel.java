package com.pelnono.hugou.model;

/**
 * What a system-event handler is handed: the packet (imSends and its message) and the state of
 * the chat on screen when it came (whether one is open, its id and type), and whether it came
 * from the offline store.
 */
public class SystemEventHandleModel {

    private int chatType;
    private String message;
    private boolean chating;
    private long chatingId;
    private ImSends imSends;
    private boolean offline;

    public int getChatType() { return chatType; }
    public void setChatType(int chatType) { this.chatType = chatType; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public boolean isChating() { return chating; }
    public void setChating(boolean chating) { this.chating = chating; }
    public long getChatingId() { return chatingId; }
    public void setChatingId(long chatingId) { this.chatingId = chatingId; }
    public ImSends getImSends() { return imSends; }
    public void setImSends(ImSends imSends) { this.imSends = imSends; }
    public boolean isOffline() { return offline; }
    public void setOffline(boolean offline) { this.offline = offline; }
}
