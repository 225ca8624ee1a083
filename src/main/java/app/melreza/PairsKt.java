/*
 * Static helper that wraps two values in a kotlin Pair, keeping the given order.
 */
package app.melreza;

import kotlin.Pair;

public abstract class PairsKt {

    public static final Pair pairOf(Object a, Object b) {
        return new Pair (a, b);
    }

}
