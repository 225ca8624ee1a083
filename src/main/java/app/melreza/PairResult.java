/*
 * Abstract subclass of ResultBase that adds no members of its own.
 */
package app.melreza;

public abstract class PairResult extends ResultBase {}
