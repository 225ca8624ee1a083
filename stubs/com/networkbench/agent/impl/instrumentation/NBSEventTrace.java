// Stand-in for the Tingyun (networkbench) APM agent (not served by any registry): UI event hooks the agent inserted. No tracing: they do nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSEventTrace {
    public static void onClickEvent(Object target) {
    }

    public static void onTouchEvent(Object view, Object event) {
    }
}
