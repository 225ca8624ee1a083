package app.melreza;

/**
 * Common base of the result types in this package (PairResult); it holds no state of its own.
 */
public abstract class ResultBase {}
