/*
 * Contract for turning a string into a hashed string form; each implementation picks the
 * algorithm.
 */
package app.util.hash;

public interface Hasher {

    public String hash(String data);
}
