/*
 * Holds one shared instance; the private constructor stops any other from being created.
 */
package app.melreza;

public final class EmptyMarker {
    public static final EmptyMarker instance = new EmptyMarker ();
    private EmptyMarker() {}
}
