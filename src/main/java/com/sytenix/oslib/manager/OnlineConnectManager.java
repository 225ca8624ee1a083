/*
 * Fans TIMClient connection-state events out to any number of OnlineConnectStatusListener objects
 * through one shared instance. A single TIMConnectStatusListener is passed to TIMClient when the
 * list first reaches one entry. It is set back to null when the list becomes empty, so events are
 * forwarded only while someone is listening.
 */
package com.sytenix.oslib.manager;

import com.sytenix.oslib.listener.OnlineConnectStatusListener;
import com.sytenix.timclientlib.TIMClient;
import com.sytenix.timclientlib.listener.TIMConnectStatusListener;

import java.util.ArrayList;
import java.util.List;

public class OnlineConnectManager {
    /**
     * The holder class is first loaded when getConnectManager reads it, which creates the instance
     * lazily. JVM class initialization makes that creation happen once.
     */
    public static class SingletonHolder {
        static OnlineConnectManager sInstance = new OnlineConnectManager();
    }

    public static OnlineConnectManager getConnectManager() {
        return SingletonHolder.sInstance;
    }

    /**
     * Shared by the add and remove methods and by the forwarding handler, which walks it on every
     * event, so listeners are called in the order they were added.
     */
    private List<OnlineConnectStatusListener> listeners = new ArrayList<>();

    private void registerListener() {
        TIMClient.setTIMConnectStatusListener(new TIMConnectStatusListener() {
            @Override
            public void onConnecting() {
                for (OnlineConnectStatusListener listener : listeners) {
                    listener.onConnecting();
                }
            }

            @Override
            public void onConnected() {
                for (OnlineConnectStatusListener listener : listeners) {
                    listener.onConnected();
                }
            }

            @Override
            public void onReConnecting() {
                for (OnlineConnectStatusListener listener : listeners) {
                    listener.onReConnecting();
                }
            }

            @Override
            public void onReconnected() {
                for (OnlineConnectStatusListener listener : listeners) {
                    listener.onReconnected();
                }
            }

            @Override
            public void onDisconnected() {
                for (OnlineConnectStatusListener listener : listeners) {
                    listener.onDisconnected();
                }
            }

            @Override
            public void onKickOut() {
                for (OnlineConnectStatusListener listener : listeners) {
                    listener.onKickOut();
                }
            }
        });
    }

    private void unRegisterListener() {
        TIMClient.setTIMConnectStatusListener(null);
    }

    /**
     * Duplicates are ignored. The size check runs even when nothing was added, so adding the sole
     * listener a second time installs the handler again.
     */
    public void addOnlineConnectStatusListener(OnlineConnectStatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }

        if (listeners.size() == 1) {
            registerListener();
        }
    }

    /**
     * The size check runs even when the listener was absent, so a remove call on an empty list
     * passes null to TIMClient again.
     */
    public void removeOnlineConnectStatusListener(OnlineConnectStatusListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }

        if (listeners.size() == 0) {
            unRegisterListener();
        }
    }
}
