/*
 * A singleton ProxySelector that makes every connection direct: select returns a one-element list
 * holding Proxy.NO_PROXY for any non-null URI, and connection failures are ignored.
 */
package proxy;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NoProxySelector extends ProxySelector {
  public static final NoProxySelector instance = new NoProxySelector();

  private NoProxySelector() {
  }

  @Override
  public List<Proxy> select(URI uri) {
    if (uri == null) {
      throw new IllegalArgumentException("uri must not be null");
    }
    return CollectionsKt.listOf(Proxy.NO_PROXY);
  }

  @Override
  public void connectFailed(URI uri, SocketAddress address, IOException failure) {
  }
}
