/*
 * Process-wide holder of the SDK's context, options and listeners, reached through getInstance.
 * MessageDispatcher reads the listeners from here when it delivers events. Nothing is validated,
 * and each getter returns null until the matching setter or init has run.
 */
package com.sytenix.timclientlib.manager;

import android.content.Context;

import com.sytenix.timclientlib.listener.TIMConnectStatusListener;
import com.sytenix.timclientlib.listener.TIMReceiveMessageListener;
import com.sytenix.timclientlib.model.options.TIMConnectOption;
import com.sytenix.timclientlib.model.options.TIMInitOption;

/**
 * IM全局状态：上下文、初始化/连接参数、监听
 */
public class TIMBaseManager {
    private Context context;
    private TIMInitOption initOption;
    private TIMConnectOption connectOption;
    private TIMConnectStatusListener connectStatusListener;
    private TIMReceiveMessageListener receiveMessageListener;

    /**
     * The holder class defers creating the instance until getInstance first runs, and JVM class
     * initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        static final TIMBaseManager INSTANCE = new TIMBaseManager();
    }

    public static TIMBaseManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private TIMBaseManager() {
    }

    /**
     * Sets only the context and the init options, leaving the connect option and both listeners
     * unchanged. The context reference is kept as given.
     */
    public void init(Context context, TIMInitOption initOption) {
        this.context = context;
        this.initOption = initOption;
    }

    public Context getContext() {
        return context;
    }

    public TIMInitOption getInitOption() {
        return initOption;
    }

    public TIMConnectOption getConnectOption() {
        return connectOption;
    }

    public void setConnectOption(TIMConnectOption connectOption) {
        this.connectOption = connectOption;
    }

    public TIMConnectStatusListener getConnectStatusListener() {
        return connectStatusListener;
    }

    public void setConnectStatusListener(TIMConnectStatusListener connectStatusListener) {
        this.connectStatusListener = connectStatusListener;
    }

    public TIMReceiveMessageListener getReceiveMessageListener() {
        return receiveMessageListener;
    }

    public void setReceiveMessageListener(TIMReceiveMessageListener receiveMessageListener) {
        this.receiveMessageListener = receiveMessageListener;
    }
}
