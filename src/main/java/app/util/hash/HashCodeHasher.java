/*
 * Returns String.hashCode as a decimal string, which may be negative; for example, "a" gives "97".
 */
package app.util.hash;

public class HashCodeHasher implements Hasher {

    @Override
    public String hash(String data) {
        return String.valueOf(data.hashCode());
    }
}
