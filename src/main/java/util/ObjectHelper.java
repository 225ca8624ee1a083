/*
 * Null-tolerant helpers. hashOf hashes the varargs array, where null elements count as 0.
 */
package util;

import java.util.Arrays;

/**
 * equals/hashCode helpers that accept nulls.
 */
public final class ObjectHelper {

    private ObjectHelper() {
    }

    public static int hashOf(Object... values) {
        return Arrays.hashCode(values);
    }

    public static boolean areEqual(Object a, Object b) {
        // a == b covers the case where both are null.
        return a == b || (a != null && a.equals(b));
    }
}
