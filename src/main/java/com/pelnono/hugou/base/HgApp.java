package com.pelnono.hugou.base;

import android.content.Context;

import com.pelnono.base.App;

/**
 * The older version's application state: its context and the chat that is open on screen
 * (set from EventBusManager.IsChatingEvent), read by the socket handlers to decide whether an
 * incoming message belongs to the open chat or needs a notification.
 */
public class HgApp {

    public static Context mContext = App.instance;

    private static final HgApp INSTANCE = new HgApp();

    private boolean chatting;
    private long chatId;
    private int chatType;
    private long deputyId;

    public static HgApp getInstance() {
        if (mContext == null) {
            mContext = App.instance;
        }
        return INSTANCE;
    }

    public boolean isChatting() {
        return chatting;
    }

    public void setChatting(boolean chatting) {
        this.chatting = chatting;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public long getDeputyId() {
        return deputyId;
    }

    public void setChatDeputyId(long deputyId) {
        this.deputyId = deputyId;
    }

    public boolean isRunInBackground() {
        return App.instance == null || App.instance.isRunInBackground();
    }
}
