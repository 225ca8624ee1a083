/*
 * Keeps a millisecond offset between the device clock and an SNTP server.
 * startGetNtpTimeAndSyncLocal measures the offset on a daemon thread, and getRealTimeMillis adds
 * it to System.currentTimeMillis. The offset and the syncing flag are volatile because that thread
 * and the callers share them. A failed or timed-out query leaves the offset as it was, which is
 * initially 0.
 */
package com.sytenix.timclientlib.utils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * NTP 校时：记录本机时钟与 NTP 时间的差，getRealTimeMillis 返回校正后的时间
 * (未同步或同步失败时即本机时间)
 */
public class TNtpUtils {
    /** The NTP server, from the system property cynerix.ntp.host; without it the device time is used. */
    private static final String NTP_HOST = System.getProperty("cynerix.ntp.host", "");
    private static final int NTP_PORT = 123;
    private static final int TIMEOUT_MS = 3000;
    /** seconds from 1900-01-01 to 1970-01-01 */
    private static final long OFFSET_1900_TO_1970 = 2208988800L;

    private static volatile long offsetMillis = 0;
    private static volatile boolean syncing = false;

    public static long getRealTimeMillis() {
        return System.currentTimeMillis() + offsetMillis;
    }

    /**
     * Starts one background SNTP query; failures keep the previous offset.
     */
    public static void startGetNtpTimeAndSyncLocal() {
        // Does nothing while a query is running or when no host property was given.
        if (syncing || NTP_HOST.isEmpty()) {
            return;
        }
        syncing = true;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Long offset = queryOffset();
                    if (offset != null) {
                        offsetMillis = offset;
                    }
                } catch (Exception e) {
                    TLogUtils.d("ntp sync failed: " + e);
                } finally {
                    syncing = false;
                }
            }
        }, "tim-ntp");
        t.setDaemon(true);
        t.start();
    }

    private static Long queryOffset() throws Exception {
        DatagramSocket socket = new DatagramSocket();
        try {
            socket.setSoTimeout(TIMEOUT_MS);
            byte[] buf = new byte[48];
            buf[0] = 0x1B; // LI 0, version 3, mode 3 (client)
            InetAddress address = InetAddress.getByName(NTP_HOST);
            long requestTime = System.currentTimeMillis();
            // The request time goes into the transmit field so the server echoes it back. The
            // reply reuses buf, with the server's receive time at byte 32 and its transmit time at
            // byte 40.
            writeTimestamp(buf, 40, requestTime);
            socket.send(new DatagramPacket(buf, buf.length, address, NTP_PORT));
            DatagramPacket response = new DatagramPacket(buf, buf.length);
            // Throws SocketTimeoutException after 3 s, and the calling thread catches and logs it.
            socket.receive(response);
            long responseTime = System.currentTimeMillis();
            long receiveTime = readTimestamp(buf, 32);
            long transmitTime = readTimestamp(buf, 40);
            if (transmitTime <= 0) {
                return null;
            }
            // SNTP offset ((T2 − T1) + (T3 − T4)) / 2. For example, sent at 1000, received by the
            // server at 1600, answered at 1610 and the reply in at 1020 gives (600 + 590) / 2 =
            // 595 ms.
            return ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2;
        } finally {
            socket.close();
        }
    }

    private static long readTimestamp(byte[] buf, int offset) {
        long seconds = 0;
        long fraction = 0;
        for (int i = 0; i < 4; i++) {
            seconds = (seconds << 8) | (buf[offset + i] & 0xFF);
            fraction = (fraction << 8) | (buf[offset + 4 + i] & 0xFF);
        }
        // A zero seconds field means no time was set; 0 is returned, so queryOffset rejects it.
        if (seconds == 0) {
            return 0;
        }
        // The timestamp is big-endian 32-bit seconds since 1900 plus a fraction in units of 1/2^32
        // s, so a fraction of 0x80000000 gives 500 ms.
        return (seconds - OFFSET_1900_TO_1970) * 1000 + (fraction * 1000L) / 0x100000000L;
    }

    private static void writeTimestamp(byte[] buf, int offset, long timeMillis) {
        long seconds = timeMillis / 1000 + OFFSET_1900_TO_1970;
        long fraction = (timeMillis % 1000) * 0x100000000L / 1000;
        // Fills the bytes from last to first, which writes them big-endian. 500 ms becomes the
        // fraction 500 × 2^32 / 1000 = 0x80000000.
        for (int i = 3; i >= 0; i--) {
            buf[offset + i] = (byte) (seconds & 0xFF);
            seconds >>= 8;
            buf[offset + 4 + i] = (byte) (fraction & 0xFF);
            fraction >>= 8;
        }
    }
}
