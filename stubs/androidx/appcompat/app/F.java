// Stand-in for the minified appcompat helper androidx.appcompat.app.F (obfuscated name, not in the served appcompat 1.4.2).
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
