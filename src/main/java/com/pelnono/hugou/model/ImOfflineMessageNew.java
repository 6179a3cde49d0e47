/*
 * Groups one batch of offline data into three lists: messages, unread counts per chat, and
 * failures.
 */
package com.pelnono.hugou.model;

import java.util.ArrayList;
import java.util.List;

public class ImOfflineMessageNew {
    /**
     * Each list starts as an empty ArrayList, so a getter returns an empty list rather than null
     * unless a setter was given null.
     */
    private List<ImOfflineMessage> message = new ArrayList<>();
    private List<ImOfflineUnread> unread = new ArrayList<>();
    private List<ImOfflineFail> fail = new ArrayList<>();

    public List<ImOfflineMessage> getMessage() {
        return message;
    }

    /**
     * Replaces the list reference instead of copying its elements.
     */
    public void setMessage(List<ImOfflineMessage> message) {
        this.message = message;
    }

    public List<ImOfflineUnread> getUnread() {
        return unread;
    }

    public void setUnread(List<ImOfflineUnread> unread) {
        this.unread = unread;
    }

    public List<ImOfflineFail> getFail() {
        return fail;
    }

    public void setFail(List<ImOfflineFail> fail) {
        this.fail = fail;
    }
}
