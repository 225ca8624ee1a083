/*
 * A concrete, empty class implementing ExtendedDelegate, adding no members of its own.
 */
package app.contract;

public class DefaultDelegate implements ExtendedDelegate {
}
