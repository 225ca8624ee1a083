package app.transport.event;

/**
 * Turns an event payload into the value a transport sends, as TransportFactory.create receives it.
 */
public interface SearchListContract {
}
