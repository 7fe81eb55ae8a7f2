package unnamed;

import java.util.Vector;

/**
 * A PDX sequence (tag 16): its elements in order. A struct is kept as an element of
 * its own (a KeyValueReader that is a PdxElement of tag 224, as the factory makes them).
 */
public class PdxSequence extends PdxElement implements PdxSequenceBase {
    public final Vector elements = new Vector();

    public PdxSequence() {
        super((short) 16);
    }

    public void addStruct(KeyValueReader struct) {
        elements.addElement(struct);
    }

    public KeyValueReader getStruct(int index) {
        return (KeyValueReader) elements.elementAt(index);
    }
}
