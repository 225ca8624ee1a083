/*
 * Singleton factory whose create call returns a new BridgeHandlerImpl every time.
 */
package app.core.factory;

public final class BridgeFactory {
    public static final BridgeFactory INSTANCE = new BridgeFactory();

    private BridgeFactory() {
    }

    public final BridgeHandler create() {
        return new BridgeHandlerImpl();
    }
}
