/*
 * Mutable holder pairing a type code with its JSON payload string.
 */
package app.payment;

public class PayRequest {

    public PayRequest() {
        this.type = "05";
    }

    public String data;
    public String type;
}
