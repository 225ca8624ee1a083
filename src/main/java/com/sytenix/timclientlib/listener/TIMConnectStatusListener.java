/*
 * Callbacks for the connection lifecycle. onKickOut runs on the main thread when MessageDispatcher
 * receives a message whose objectName is "kickOut".
 */
package com.sytenix.timclientlib.listener;

/**
 * IM连接状态监听
 */
public interface TIMConnectStatusListener {
    void onConnecting();

    void onConnected();

    void onReConnecting();

    void onReconnected();

    void onDisconnected();

    void onKickOut();
}
