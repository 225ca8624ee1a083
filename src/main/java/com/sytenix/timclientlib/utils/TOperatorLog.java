/*
 * Writes the map's operation, step and content as one info line, so it appears only in debug mode.
 * A null map is ignored, and missing keys print as "null".
 */
package com.sytenix.timclientlib.utils;

import java.util.Map;

/**
 * 操作日志：连接/重连等步骤记入本地日志
 * (KEY_TAG / KEY_OPERATION / KEY_STEP / KEY_CONTENT)
 */
public class TOperatorLog {
    public static void upload(Map<String, Object> map) {
        if (map == null) {
            return;
        }
        TLogUtils.i("operator log: " + map.get("KEY_OPERATION") + " | " + map.get("KEY_STEP")
                + " | " + map.get("KEY_CONTENT"));
    }
}
