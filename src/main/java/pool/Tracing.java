package pool;

/**
 * Tracing hooks that do nothing: every method is empty, and getSectionIndex always returns -1.
 */
public abstract class Tracing {
    public static void beginSection(String sectionName) {
    }

    public static void endSection() {
    }

    public static int getSectionIndex(String sectionName) {
        return -1;
    }

    public static void traceCounter(String counterName, int value) {
    }

    public static void traceEvent(String format, Object arg1, Object arg2) {
    }

    public static void traceWithArgs(String format, Object arg1, Object arg2, Object arg3) {
    }
}
