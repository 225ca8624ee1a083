// Stand-in for the Tingyun (networkbench) APM agent (not served by any registry): activity start/stop hooks. Nothing is monitored.
package com.networkbench.agent.impl.background;

public class NBSApplicationStateMonitor {
    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted() {
    }

    public void activityStarted(String name) {
    }

    public void activityStopped() {
    }

    public void activityStopped(String name) {
    }
}
