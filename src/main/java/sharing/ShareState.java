/*
 * One process-wide flag behind static accessors; it is volatile, so a value written on one thread
 * is seen by reads on any other.
 */
package sharing;

/**
 * 分享进行中的状态：调起 QQ 分享后置为 true，回到页面时据此处理 QQ 的回调
 */
public class ShareState {

    private static volatile boolean qqSharing;

    private ShareState() {
    }

    public static void setQqSharing(boolean sharing) {
        qqSharing = sharing;
    }

    public static boolean isQqSharing() {
        return qqSharing;
    }
}
