/*
 * Immutable value type for an encoding name; equality and the hash depend only on the name.
 */
package transport.event;

public final class Encoding {
    public final String name;

    /**
     * A null name throws NullPointerException here, so equals and hashCode never see a null name.
     */
    public Encoding(String name) {
        if (name != null) {
            this.name = name;
            return;
        }
        throw new NullPointerException("name is null");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding) obj).name);
    }

    public final int hashCode() {
        return this.name.hashCode() ^ 1000003;
    }

    public final String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
