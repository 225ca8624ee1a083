/*
 * Keeps one MQTT connection over SSL for the IM client and turns broker messages into calls to
 * MessageDispatcher. initMqtt reads the endpoint and credentials from JSON, builds a fresh
 * MqttAsyncClient and connects. When the connection completes, the manager subscribes, starts a
 * ping loop and reports success to the TConnectResultCallback. The static connectStatus is shared
 * by all paths: 0 idle, 1 connected, -2 connecting, -1 needs reconnect. Failures set -1 and post
 * reconnectRunnable on the Handler, which retries until the status leaves -1; initMqtt must run
 * first because topics, publishTopic and the callback are set there.
 */
package com.sytenix.timclientlib.manager;

import android.os.Handler;

import com.sytenix.timclientlib.callback.TConnectResultCallback;
import com.sytenix.timclientlib.callback.TResultCallback;
import com.sytenix.timclientlib.common.enums.TResultCode;
import com.sytenix.timclientlib.model.options.TIMConnectOption;
import com.sytenix.timclientlib.utils.TCommonUtils;
import com.sytenix.timclientlib.utils.TGetDeviceId;
import com.sytenix.timclientlib.utils.TLogUtils;
import com.sytenix.timclientlib.utils.TNetWorkUtil;
import com.sytenix.timclientlib.utils.TNtpUtils;
import com.sytenix.timclientlib.utils.TOperatorLog;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.sytenix.paho.client.mqttv3.DisconnectedBufferOptions;
import org.sytenix.paho.client.mqttv3.IMqttActionListener;
import org.sytenix.paho.client.mqttv3.IMqttDeliveryToken;
import org.sytenix.paho.client.mqttv3.IMqttMessageListener;
import org.sytenix.paho.client.mqttv3.IMqttToken;
import org.sytenix.paho.client.mqttv3.MqttAsyncClient;
import org.sytenix.paho.client.mqttv3.MqttCallbackExtended;
import org.sytenix.paho.client.mqttv3.MqttConnectOptions;
import org.sytenix.paho.client.mqttv3.MqttException;
import org.sytenix.paho.client.mqttv3.MqttMessage;

public class TIMMqttManager {
    /**
     * QoS 2 is applied to every topic in doSubscribe; publishQos is used only by sendPayload for
     * pings.
     */
    private final int subscribeQos = 2;
    private final int publishQos = 1;
    /**
     * Delay in milliseconds between pings, so one ping goes out per minute while pingActive stays
     * true.
     */
    private final int pingIntervalMillis = 60 * 1000;
    /**
     * Lower bound that updateQueueSize enforces on the number of client id suffixes.
     */
    public static final int DEFAULT_CLIENT_ID_KEY_LIMIT = 10;
    /**
     * Static and volatile, so every instance and thread reads one shared status that the Handler
     * callbacks and MQTT threads write.
     */
    private static volatile int connectStatus = 0;
    /**
     * Milliseconds before each reconnect check, used both for the first post and for each repost
     * in reconnectRunnable.
     */
    private  int reconnectDelay = 2020;
    private boolean pingActive = true;
    private String baseClientId;
    /**
     * Numeric suffix appended to baseClientId; it cycles from 55080 up to queueLimit minus one.
     */
    private int clientIdSequence = 55080;
    /**
     * Exclusive upper bound for clientIdSequence; the default 55090 allows the ten suffixes 55080
     * to 55089.
     */
    private static int queueLimit = 55090;
    private String clientId;
    private String serverUri;
    private String username;
    private char[] password;
    MqttAsyncClient client;
    private String[] topics;
    private String publishTopic;
    private TConnectResultCallback connectCallback;
    private String pingMessage;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that first
     * touches getInstance.
     */
    private Handler handler;

    /**
     * Installed on every new client by recreateClient, so it survives each client rebuild.
     */
    private MqttCallbackExtended mqttCallback = new MqttCallbackExtended() {
        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            // Subscription is requested before the status changes, and its success listener is
            // what starts the ping and reports onSuccessHandler.
            doSubscribe();
            TLogUtils.i("Connected to: " + serverURI + "  reconnect=" + reconnect);
            // -2: connecting, 1: connected
            if (getConnectStatus() == -2) {
                setConnectStatus(1);
                if (TIMBaseManager.getInstance().getConnectStatusListener() != null) {
                    TIMBaseManager.getInstance().getConnectStatusListener().onReconnected();
                }
            }else{
                setConnectStatus(1);
                if (TIMBaseManager.getInstance().getConnectStatusListener() != null) {
                    TIMBaseManager.getInstance().getConnectStatusListener().onConnected();
                }
            }
        }

        @Override
        public void connectionLost(Throwable cause) {
            // -1: disconnected, needs reconnect
            setConnectStatus(-1);
            if (TIMBaseManager.getInstance().getConnectStatusListener() != null) {
                TIMBaseManager.getInstance().getConnectStatusListener().onDisconnected();
            }
            // Only a non-null cause schedules a retry; with a null cause the status stays -1 until
            // something else calls startReconnectChecking.
            if (cause != null) {
                cause.printStackTrace();
                TLogUtils.i("The Connection was lost:" + cause.toString());
                TLogUtils.e(" connectionLost error 异常断开 尝试重连 ：" + cause.toString());
                startReconnectChecking();
            }
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            if (message != null && message.getPayload() != null) {
                // Bytes are decoded with the platform default charset before being passed to
                // MessageDispatcher.
                String messageStr = new String(message.getPayload());
                TLogUtils.i("Message Arrived: " + "\n topic:" + topic + " \nmessage: \n" + messageStr);
                MessageDispatcher.getInstance().dispatchMessage(messageStr);
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }
    };


    /**
     * Holder idiom: the instance is built on the first call, and JVM class initialisation makes
     * that creation happen once.
     */
    public static TIMMqttManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 断开mqtt
     */
    public synchronized void disconnectMqtt() {
        // Pending reconnects are cancelled first so a retry already scheduled cannot reopen the
        // connection being closed.
        if (handler != null) {
            handler.removeCallbacks(reconnectRunnable);
        }
        // A status of -1 or -2 is reset to 0, so any reconnect check that still runs finds nothing
        // to do.
        if (!isConnectStatus()) {
            connectStatus = 0;
        }
        // pingActive starts true, so full teardown runs on the first call even before any ping; a
        // second call finds it false and skips teardown.
        if (pingActive) {
            pingActive = false;
            if (pingRunnable != null && handler != null) {
                handler.removeCallbacks(pingRunnable);
            }
            // The client is closed and dropped only while connected; an unconnected client is kept
            // for the next recreateClient to clean up.
            if (client != null && client.isConnected()) {
                try {
                    client.unsubscribe(topics);
                    client.disconnect();
                    client.close();
                    client = null;
                    connectStatus = 0;
                    TLogUtils.i("已断开IM服务");
                } catch (MqttException e) {
                    TLogUtils.e(e.toString());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 初始化mqtt
     */
    public void initMqtt(String[] subTopics, String pubTopic, JSONObject json, TConnectResultCallback connectResultCallback) {
        this.topics = subTopics;
        this.publishTopic = pubTopic;
        this.connectCallback = connectResultCallback;
        // Must come before recreateClient, which reads the serverUri and clientId set here; a
        // missing JSON key throws and stops init before a client exists.
        applyConnectOptions(json);
        recreateClient();
        connectClient();
    }

    /**
     * 获取mqtt状态
     */
    public boolean isConnectStatus() {
        return connectStatus == 1;
    }

    public boolean isConnectingStatus() {
        return connectStatus == -2;
    }

    public boolean isNeedToReconnect() {
        return connectStatus == -1;
    }


    /**
     * 发消息
     */
    public void publishMessage(String payload) {
        // The message keeps MqttMessage's default QoS and goes to publishTopic; when not connected
        // it is dropped, not queued, and only a reconnect is scheduled.
        MqttMessage message = new MqttMessage();
        message.setPayload(payload.getBytes());
        if (client == null) {
            TLogUtils.e("mqttAndroidClient is null ");
            return;
        }
        if (client.isConnected()) {
            TLogUtils.i("mPubTopic:" + publishTopic + "\npublishMessage:\n" + payload);
            try {
                client.publish(publishTopic, message);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        } else {
            TLogUtils.e(" messages publish error 尝试重连");
            startReconnectChecking();
        }
    }

    private synchronized void connectClient() {
        TLogUtils.i("mqtt start connect:");
        if (TIMBaseManager.getInstance().getConnectStatusListener() != null) {
            TIMBaseManager.getInstance().getConnectStatusListener().onConnecting();
        }
        MqttConnectOptions options = new MqttConnectOptions();
        // Paho's own reconnect is off, so reconnectRunnable is the only retry path. A clean
        // session keeps no subscriptions on the broker, which is why doSubscribe runs on every
        // connectComplete.
        options.setAutomaticReconnect(false);
        options.setCleanSession(true);
        options.setKeepAliveInterval(2);
        options.setUserName(username);
        options.setPassword(password);
        if (client == null) {
            TLogUtils.e("mqttAndroidClient is null ");
            return;
        }
        // An already connected client reports success at once, with no new subscription and no
        // ping restart.
        if (client.isConnected()) {
            connectCallback.onSuccessHandler(TIMBaseManager.getInstance().getConnectOption().getUserId());
            return;
        }
        try {
            TLogUtils.i("mqtt服务连接中...:" + connectStatus);
            // The success listener only sets buffer options; status, subscription and the success
            // callback are driven by connectComplete.
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    DisconnectedBufferOptions disconnectedBufferOptions = new DisconnectedBufferOptions();
                    disconnectedBufferOptions.setBufferEnabled(true);
                    // Up to 100 messages are held in memory while disconnected; with deleteOldest
                    // false the oldest are not dropped to make room.
                    disconnectedBufferOptions.setBufferSize(100);
                    disconnectedBufferOptions.setPersistBuffer(false);
                    disconnectedBufferOptions.setDeleteOldestMessages(false);
                    if (client != null) {
                        client.setBufferOpts(disconnectedBufferOptions);
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    // Setting -1 is what lets the reconnectRunnable posted next call
                    // startReconnect.
                    setConnectStatus(-1);
                    exception.printStackTrace();
                    TLogUtils.e("Failed to connect to 尝试重连: \n" + exception.toString());
                    startReconnectChecking();

                }
            });
        } catch (MqttException e) {
            TLogUtils.e("mqtt connect error:" + e.toString());
            setConnectStatus(-1);
            startReconnectChecking();
            // Only the synchronous failure path reports an error to the caller; the asynchronous
            // onFailure only logs and retries.
            connectCallback.onErrorHandler(TResultCode.FAILED.getCode(), String.format(TResultCode.FAILED.getDescription(), "连接失败，请重新登录"));
            e.printStackTrace();
        }
    }

    private synchronized void recreateClient() {
        try {
            // Every teardown error on the old client is swallowed, so a broken client cannot stop
            // the new one from being built.
            if (client != null) {
                try {
                    if (topics != null) {
                        client.unsubscribe(topics);
                    }
                    if (client.isConnected()) {
                        client.disconnect();
                    }
                    client.close();
                } catch (Exception e) {
                }
            }
            client = null;
            // The new client uses the clientId current at this point; a constructor failure is
            // rethrown unchecked to the caller.
            client = new MqttAsyncClient(serverUri, clientId, null);
            // The callback has to be in place before connect, or connectComplete and
            // messageArrived would never fire.
            client.setCallback(mqttCallback);
        } catch (MqttException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 重连策略
     */
    Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (getConnectStatus() == -1) {
                startReconnect();
                handler.postDelayed(this, reconnectDelay);
            }
        }
    };

    public synchronized void startReconnect() {
        // Returning here keeps overlapping triggers from building a second client while one is
        // connected or connecting.
        if (connectStatus == 1 || connectStatus == -2){
            return;
        }
        // In the background or without a network nothing changes, the status stays -1 and
        // reconnectRunnable keeps polling.
        if (TCommonUtils.isForeground(TIMBaseManager.getInstance().getContext()) &&  TNetWorkUtil.isNetworkConnected(TIMBaseManager.getInstance().getContext().getApplicationContext())){
            TLogUtils.i(("mqtt服务重连中..."));
            setConnectStatus(-2);
            TIMConnectOption connectOption = TIMBaseManager.getInstance().getConnectOption();
            if (connectOption != null) {
                // Stamps the attempt with the NTP-corrected time and uploads it as an operation
                // log entry.
                connectOption.setTag("TIM_KEY_TIME_MILLIS", String.valueOf(TNtpUtils.getRealTimeMillis()));
                HashMap<String, Object> map = new HashMap<>();
                map.put("KEY_TAG", connectOption);
                map.put("KEY_OPERATION", "OPERATION_CONNECT");
                map.put("KEY_STEP", "服务重接");
                map.put("KEY_CONTENT", connectOption);
                TOperatorLog.upload(map);
            }
            //设置重连状态
            if (TIMBaseManager.getInstance().getConnectStatusListener() != null) {
                TIMBaseManager.getInstance().getConnectStatusListener().onReConnecting();
            }
            // Each attempt uses a new id; for example, base "abc" with sequence 55085 gives
            // "abc55085", and the sequence moves to 55086.
            clientId = baseClientId + clientIdSequence;
            incrementClientIdSequence();
            // Ids over 64 characters are cut to 63 (a 70-character id becomes 63); an id of
            // exactly 64 is kept.
            if (clientId.length() > 64) {
                clientId = clientId.substring(0, 63);
            }
            recreateClient();
            connectClient();
        }

    }

    public void startReconnectChecking() {
        // Removing before posting leaves at most one pending reconnect check, however often
        // failures call this.
        handler.removeCallbacks(reconnectRunnable);
        handler.postDelayed(reconnectRunnable,reconnectDelay);
    }

    private void incrementClientIdSequence() {
        clientIdSequence = clientIdSequence + 1;
        // With the default limit, 55089 becomes 55090, meets the bound, and wraps to 55080, giving
        // ten distinct suffixes.
        if (clientIdSequence >= queueLimit) {
            clientIdSequence = 55080;
        }
    }

    private void doSubscribe() {
        // topics must already be set by initMqtt; each topic gets the same QoS 2.
        int[] qos = new int[topics.length];
        Arrays.fill(qos, subscribeQos);
        if (client == null) {
            TLogUtils.e("subscribeToTopic error : mqttAndroidClient is null ");
            connectCallback.onErrorHandler(TResultCode.FAILED.getCode(), String.format(TResultCode.FAILED.getDescription(), "连接失败，请重新登录"));
            return;
        }
        try {
            // An unsubscribe is followed by two asynchronous subscribes: the first carries the
            // action listener that starts the ping, the second attaches the message listener.
            client.unsubscribe(topics);
            client.subscribe(topics, qos, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    TLogUtils.i("Subscribed:" + Arrays.toString(asyncActionToken.getTopics()));
                    try {
                        // An exception here, for example from getConnectOption, is caught and
                        // turned into onErrorHandler in place of success.
                        startSendPing();
                        connectCallback.onSuccessHandler(TIMBaseManager.getInstance().getConnectOption().getUserId());
                    } catch (Exception e) {
                        TLogUtils.e("subscribe error:" + e.toString());
                        connectCallback.onErrorHandler(TResultCode.FAILED.getCode(), String.format(TResultCode.FAILED.getDescription(), "连接失败，请重新登录"));
                    }

                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    TLogUtils.i("Failed to subscribe topics:" + Arrays.toString(asyncActionToken.getTopics()));
                    if (exception != null) {
                        TLogUtils.i("Failed to subscribe" + exception.toString());
                        connectCallback.onErrorHandler(TResultCode.FAILED.getCode(), String.format(TResultCode.FAILED.getDescription(), "连接失败，请重新登录"));
                    }
                    // The scheduled check only acts if the status is -1 when it runs;
                    // connectComplete may already have set it to 1.
                    startReconnectChecking();

                }
            });
            client.subscribe(topics, qos, new IMqttMessageListener[]{
                    new IMqttMessageListener() {
                        @Override
                        public void messageArrived(String topic, MqttMessage message) {
                            if (message != null && message.getPayload() != null) {
                                String messageStr = new String(message.getPayload());
                                TLogUtils.i("Message Arrived: " + "\n topic:" + topic + " \nmessage: \n" + messageStr);
                                // Decodes and dispatches the same way as the client callback's
                                // messageArrived.
                                MessageDispatcher.getInstance().dispatchMessage(messageStr);
                            }
                        }
                    }
            });
        } catch (MqttException e) {
            TLogUtils.e("mqtt subscribe error:" + e.toString());
            connectCallback.onErrorHandler(TResultCode.FAILED.getCode(), String.format(TResultCode.FAILED.getDescription(), "连接失败，请重新登录"));
            e.printStackTrace();
        }

    }


    public static int getConnectStatus() {
        return connectStatus;
    }

    public static int setConnectStatus(int connectStatus) {
        TIMMqttManager.connectStatus = connectStatus;
        return connectStatus;
    }

    /**
     * For example, 25 sets the limit to 55105 (25 suffixes); 3 is raised to 10, giving 55090. The
     * limit is static and applies from the next increment.
     */
    public void updateQueueSize(int queueSize) {
        int configQueueSize = queueSize;
        if (configQueueSize < DEFAULT_CLIENT_ID_KEY_LIMIT) {
            configQueueSize = DEFAULT_CLIENT_ID_KEY_LIMIT;
        }
        queueLimit = 55080 + configQueueSize;
    }

    /*
     * Implemente Ping Runnable
     */
    Runnable pingRunnable = new Runnable() {

        @Override
        public void run() {
            // Clearing pingActive in disconnectMqtt ends this chain even if a post is already
            // queued.
            if (pingActive) {
                sendPayload(pingMessage);
                handler.postDelayed(this, pingIntervalMillis);
            }
        }
    };

    public void startSendPing() {
        pingActive = true;
        // Format is "[PING]|appId|userId|deviceId"; it throws if no connect option is set, which
        // doSubscribe catches.
        pingMessage = "[PING]" + "|" + TIMBaseManager.getInstance().getConnectOption().getAppId() + "|" + TIMBaseManager.getInstance().getConnectOption().getUserId() + "|" + TGetDeviceId.getDeviceId(TIMBaseManager.getInstance().getContext());
        // Removing first keeps one ping chain; post sends the first ping at once rather than after
        // a minute.
        handler.removeCallbacks(pingRunnable);
        handler.post(pingRunnable);
    }

    public static class SingletonHolder {
        static TIMMqttManager instance = new TIMMqttManager();
    }


    public TIMMqttManager() {
        handler = new Handler();
    }

    private void applyConnectOptions(JSONObject json) {
        try {
            baseClientId = json.getString("clientId");
            // For example, clientId "dev" with sequence 55080 gives "dev55080" and the sequence
            // moves to 55081.
            clientId = baseClientId + clientIdSequence;
            incrementClientIdSequence();
            if (clientId.length() > 64) {
                clientId = clientId.substring(0, 63);
            }
            // Port 8883 is fixed and the scheme is always ssl, whatever clientEndPoint holds.
            serverUri = "ssl://" + json.getString("clientEndPoint") + ":8883";
            username = json.getString("username");
            password = json.getString("password").toCharArray();
        } catch (JSONException e) {
            // If a key is missing, the error is rethrown unchecked so initMqtt stops before
            // creating a client.
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private void sendPayload(String payload) {
        MqttMessage message = new MqttMessage();
        message.setPayload(payload.getBytes());
        if (client == null) {
            TLogUtils.e("mqttAndroidClient is null ");
            return;
        }
        if (client.isConnected()) {
            TCommonUtils.getDate(TNtpUtils.getRealTimeMillis());
            try {
                // Pings go out at QoS 1, not retained, with the context as user context and no
                // listener; a disconnected client only schedules a reconnect.
                client.publish(publishTopic, payload.getBytes(), publishQos, false, TIMBaseManager.getInstance().getContext(), null);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        } else {
            startReconnectChecking();
        }
    }



}
