/*
 * Factory contract that builds a TransferFragment from a name, payload class, Encoding and
 * SearchListContract.
 */
package app.transport.event;

public interface TransportFactory {

    TransferFragment create(String name, Class<?> payloadType, Encoding encoding, SearchListContract transform);
}
