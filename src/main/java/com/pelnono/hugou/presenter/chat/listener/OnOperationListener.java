/*
 * Callbacks from the emoji and function panels: picking an emoji or function, sending text and
 * deleting back one step.
 */
package com.pelnono.hugou.presenter.chat.listener;

public interface OnOperationListener {

    /**
     * 选择表情
     */
    void selectedEmoji(String alias);

    /**
     * 选择功能
     */
    void selectedFunction(int index);

    /**
     * 发送
     */
    void send(String contentText);

    /**
     * 回删
     */
    void selectedBackSpace();

}
