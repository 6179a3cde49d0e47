package com.pelnono.hugou.utils;

import com.pelnono.hugou.base.EventBusManager;

import org.greenrobot.eventbus.EventBus;

/** The chat screen's input, as the screens around the chat drive it. */
public class ChatInputManager {
    private static final ChatInputManager INSTANCE = new ChatInputManager();

    public static ChatInputManager getInstance() {
        return INSTANCE;
    }

    /** Asks the open chat screen to close its keyboard (it listens for ChatHideKeyboard, as the message rows post it). */
    public void hideKeyboard() {
        EventBus.getDefault().post(new EventBusManager.ChatHideKeyboard());
    }
}
