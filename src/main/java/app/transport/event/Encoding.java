/*
 * Immutable value wrapper around a non-null encoding name, built through the static factory of.
 * Equality and hashing depend only on the name.
 */
package app.transport.event;

public final class Encoding {
    private final String name;

    private Encoding(String name) {
        if (name != null) {
            this.name = name;
        } else {
            // Rejecting null here lets equals and hashCode call name methods without null checks.
            throw new NullPointerException("name is null");
        }
    }

    public static Encoding of(String name) {
        return new Encoding(name);
    }

    public String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof Encoding)) {
            return false;
        } else {
            Encoding enc = (Encoding) obj;
            return this.name.equals(enc.name);
        }
    }

    @Override
    public int hashCode() {
        // The name's hash is XORed with 1000003, the same mixing constant EventData uses.
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
