// Stand-in for the Tingyun (networkbench) APM agent (not served by any registry): URLConnection hook, returns the connection unchanged.
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public class NBSInstrumentation {
    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
