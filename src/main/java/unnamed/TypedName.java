/*
 * Immutable pairing of a name with a byte type code.
 */
package unnamed;

public class TypedName {

    public final String name;
    public final byte type;

    public TypedName(String name, byte type) {
        this.name = name;
        this.type = type;
    }
    
}
