/*
 * Request body listing the chats to mark as read, each as a SetReadBean; the list is null until
 * set.
 */
package com.pelnono.hugou.model.entity;

import java.util.List;

/**
 * 请求参数实体封装类.
 */
public class SetReadParam {

    private List<SetReadBean> chats;

    public List<SetReadBean> getChats() {
        return chats;
    }

    public void setChats(List<SetReadBean> chats) {
        this.chats = chats;
    }
}
