package pool;

/**
 * Every method here is a no-op. getSectionIndex always returns -1, so callers always see tracing
 * as disabled.
 */
public abstract class Tracing {
    public static void beginSection(String str) {
    }

    public static void endSection() {
    }

    public static int getSectionIndex(String str) {
        return -1;
    }

    public static void traceCounter(String str, int i) {
    }

    public static void traceEvent(String str, Object obj, Object obj2) {
    }

    public static void traceWithArgs(String str, Object obj, Object obj2, Object obj3) {
    }
}
