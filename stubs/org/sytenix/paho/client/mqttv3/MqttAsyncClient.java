/*
 * Thin layer over the served Eclipse Paho MQTT v3 client (org.eclipse.paho.client.mqttv3 1.2.5):
 * the renamed package org.sytenix.paho.client.mqttv3 used by TIMMqttManager hands on to it; the
 * setting cynerix.chat.mqtt names the broker it connects to.
 * Only the members the app calls are present.
 */
package org.sytenix.paho.client.mqttv3;

import org.eclipse.paho.client.mqttv3.MqttClientPersistence;

public class MqttAsyncClient {
    private final org.eclipse.paho.client.mqttv3.MqttAsyncClient delegate;

    public MqttAsyncClient(String serverURI, String clientId, MqttClientPersistence persistence) throws MqttException {
        try {
            delegate = new org.eclipse.paho.client.mqttv3.MqttAsyncClient(endpoint(serverURI), clientId, persistence);
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
    }

    /**
     * Setting cynerix.chat.mqtt (for instance tcp://127.0.0.1:1883, the stand-in chat server's broker):
     * the broker every client connects to in place of the one the chat server names.
     */
    private static String endpoint(String serverURI) {
        String override = System.getProperty("cynerix.chat.mqtt");
        return override == null || override.isEmpty() ? serverURI : override;
    }

    public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener callback) throws MqttException {
        try {
            return token(delegate.connect(options, userContext, action(callback)));
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
    }

    public IMqttToken disconnect() throws MqttException {
        try {
            return token(delegate.disconnect());
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
    }

    public void close() throws MqttException {
        try {
            delegate.close();
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
    }

    public boolean isConnected() {
        return delegate.isConnected();
    }

    public IMqttToken subscribe(String[] topicFilters, int[] qos, Object userContext, IMqttActionListener callback) throws MqttException {
        try {
            return token(delegate.subscribe(topicFilters, qos, userContext, action(callback)));
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
    }

    public IMqttToken subscribe(String[] topicFilters, int[] qos, IMqttMessageListener[] messageListeners) throws MqttException {
        org.eclipse.paho.client.mqttv3.IMqttMessageListener[] listeners = null;
        if (messageListeners != null) {
            // the served client wants one listener per topic filter; a single listener serves all
            listeners = new org.eclipse.paho.client.mqttv3.IMqttMessageListener[topicFilters.length];
            for (int i = 0; i < listeners.length; i++) {
                // When fewer listeners than topic filters are given, the last listener is reused
                // for the remaining filters, and listeners beyond the filter count are ignored; an
                // empty array leaves every filter without its own listener.
                final IMqttMessageListener l = messageListeners.length == 0 ? null
                        : messageListeners[Math.min(i, messageListeners.length - 1)];
                listeners[i] = l == null ? null : new org.eclipse.paho.client.mqttv3.IMqttMessageListener() {
                    @Override
                    public void messageArrived(String topic, org.eclipse.paho.client.mqttv3.MqttMessage message) throws Exception {
                        l.messageArrived(topic, MqttMessage.from(message));
                    }
                };
            }
        }
        try {
            return token(delegate.subscribe(topicFilters, qos, listeners));
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
    }

    public IMqttToken unsubscribe(String[] topicFilters) throws MqttException {
        try {
            return token(delegate.unsubscribe(topicFilters));
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
    }

    public IMqttDeliveryToken publish(String topic, MqttMessage message) throws MqttException {
        try {
            return deliveryToken(delegate.publish(topic, message));
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
    }

    public IMqttDeliveryToken publish(String topic, byte[] payload, int qos, boolean retained, Object userContext,
                                      IMqttActionListener callback) throws MqttException {
        try {
            return deliveryToken(delegate.publish(topic, payload, qos, retained, userContext, action(callback)));
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
    }

    public void setBufferOpts(DisconnectedBufferOptions bufferOpts) {
        delegate.setBufferOpts(bufferOpts);
    }

    public void setCallback(final MqttCallback callback) {
        if (callback == null) {
            delegate.setCallback(null);
            return;
        }
        delegate.setCallback(new org.eclipse.paho.client.mqttv3.MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                if (callback instanceof MqttCallbackExtended) {
                    ((MqttCallbackExtended) callback).connectComplete(reconnect, serverURI);
                }
            }

            @Override
            public void connectionLost(Throwable cause) {
                callback.connectionLost(cause);
            }

            @Override
            public void messageArrived(String topic, org.eclipse.paho.client.mqttv3.MqttMessage message) throws Exception {
                callback.messageArrived(topic, MqttMessage.from(message));
            }

            @Override
            public void deliveryComplete(org.eclipse.paho.client.mqttv3.IMqttDeliveryToken token) {
                callback.deliveryComplete(deliveryToken(token));
            }
        });
    }

    private static org.eclipse.paho.client.mqttv3.IMqttActionListener action(final IMqttActionListener l) {
        if (l == null) {
            return null;
        }
        return new org.eclipse.paho.client.mqttv3.IMqttActionListener() {
            @Override
            public void onSuccess(org.eclipse.paho.client.mqttv3.IMqttToken asyncActionToken) {
                l.onSuccess(token(asyncActionToken));
            }

            @Override
            public void onFailure(org.eclipse.paho.client.mqttv3.IMqttToken asyncActionToken, Throwable exception) {
                l.onFailure(token(asyncActionToken), exception);
            }
        };
    }

    /**
     * Tokens handed back by this layer answer only getTopics, unlike Paho's tokens, which also
     * offer waiting for completion, completion state and the error. Each call makes a new wrapper,
     * so two tokens for the same action are different objects.
     */
    private static IMqttToken token(final org.eclipse.paho.client.mqttv3.IMqttToken t) {
        return deliveryToken(t);
    }

    private static IMqttDeliveryToken deliveryToken(final org.eclipse.paho.client.mqttv3.IMqttToken t) {
        return new IMqttDeliveryToken() {
            @Override
            public String[] getTopics() {
                return t == null ? null : t.getTopics();
            }
        };
    }
}
