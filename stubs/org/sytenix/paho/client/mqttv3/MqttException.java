/*
 * Thin layer over the served Eclipse Paho MQTT v3 client (org.eclipse.paho.client.mqttv3 1.2.5):
 * the renamed package org.sytenix.paho.client.mqttv3 used by TIMMqttManager hands on to it.
 * Only the members the app calls are present.
 */
package org.sytenix.paho.client.mqttv3;

public class MqttException extends Exception {
    private static final long serialVersionUID = 1L;
    private final int reasonCode;

    public MqttException(org.eclipse.paho.client.mqttv3.MqttException cause) {
        super(cause.getMessage(), cause);
        this.reasonCode = cause.getReasonCode();
    }
}
