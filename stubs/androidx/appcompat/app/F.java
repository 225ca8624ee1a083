package androidx.appcompat.app;

/**
 * Stand-in for a minified appcompat helper ("F") that app/ui4/PendingItems calls as F.a(item)
 * just before the code path ends; it only takes the item and does nothing else.
 */
public final class F {
    private F() {
    }

    public static void a(Object item) {
    }
}
