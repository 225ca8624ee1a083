/*
 * Thin layer over the served Eclipse Paho MQTT v3 client (org.eclipse.paho.client.mqttv3 1.2.5):
 * the renamed package org.sytenix.paho.client.mqttv3 used by TIMMqttManager hands on to it.
 * Only the members the app calls are present.
 */
package org.sytenix.paho.client.mqttv3;

public class MqttMessage extends org.eclipse.paho.client.mqttv3.MqttMessage {

    public MqttMessage() {
        super();
    }

    public MqttMessage(byte[] payload) {
        super(payload);
    }

    static MqttMessage from(org.eclipse.paho.client.mqttv3.MqttMessage m) {
        if (m == null) {
            return null;
        }
        if (m instanceof MqttMessage) {
            return (MqttMessage) m;
        }
        MqttMessage copy = new MqttMessage(m.getPayload());
        copy.setQos(m.getQos());
        copy.setRetained(m.isRetained());
        return copy;
    }
}
