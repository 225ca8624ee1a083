package app.core.factory;

import java.util.Map;
import java.util.WeakHashMap;

import bridge.BridgeScope;

/**
 * Default handler: accept stores the data for the main object, resolve returns what was stored
 * for it (null when nothing was accepted). The scope is not used to tell entries apart.
 */
class BridgeHandlerImpl implements BridgeHandler {

    private final Map<Object, Object> values = new WeakHashMap<>();

    @Override
    public synchronized Object resolve(Object main, BridgeScope scope) {
        return values.get(main);
    }

    @Override
    public synchronized void accept(Object main, BridgeScope scope, Object data) {
        values.put(main, data);
    }
}
