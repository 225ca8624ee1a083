/*
 * Six no-argument hooks, one per connection state change, including being kicked out.
 */
package com.sytenix.oslib.listener;

/**
 * 在线连接状态监听
 */
public interface OnlineConnectStatusListener {
    void onConnecting();

    void onConnected();

    void onReConnecting();

    void onReconnected();

    void onDisconnected();

    void onKickOut();
}
