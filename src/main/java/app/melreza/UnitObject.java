/*
 * Single shared instance whose toString returns the text kotlin.Unit.
 */
package app.melreza;

public final class UnitObject {
    public static final UnitObject instance = new UnitObject ();
    private UnitObject() {}
    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
