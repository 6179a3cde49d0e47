/*
 * Callback contract for IM connection events, with status codes 0 closed, 1 connected and 2 error;
 * T is the incoming message type.
 */
package com.pelnono.hugou.socket.netty;

public interface NettyClientListener<T> {

    byte STATUS_CONNECT_CLOSED  = 0;
    byte STATUS_CONNECT_SUCCESS = 1;
    byte STATUS_CONNECT_ERROR   = 2;

    /**
     * 连接中
     */
    void onConnecting();
    /**
     * 连接到服务器
     */
    void onConnected();

    void onMessageResponseClient(T msg, int index);

    void onClientStatusConnectChanged(int statusCode, int index);

}
