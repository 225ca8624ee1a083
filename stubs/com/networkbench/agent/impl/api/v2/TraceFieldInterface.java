// Stand-in for the Tingyun (networkbench) APM agent (not served by any registry): marker interface the agent added to traced fragments. No members.
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}
