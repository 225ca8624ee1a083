/*
 * Two static logging methods, each taking a tag and a message string.
 */
package app.payment2;

public abstract class LogUtil2 {

    public static void log(String tag, String msg) {
    }

    public static void logError(String tag, String msg) {
    }
}
