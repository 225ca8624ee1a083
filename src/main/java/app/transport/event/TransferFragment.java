package app.transport.event;

/**
 * A transport made by TransportFactory for one named event stream.
 */
public interface TransferFragment {
}
