/*
 * Contract with two operations on a main object and a BridgeScope: one returns a value, one takes
 * data.
 */
package app.core.factory;

import bridge.BridgeScope;

public interface BridgeHandler {
    Object resolve(Object main, BridgeScope scope);
    void accept(Object main, BridgeScope scope, Object data);
}
