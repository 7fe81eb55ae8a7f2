package unnamed;

import java.util.Vector;

/**
 * A buffer-backed PDX sequence (tag 16): its elements in order. A struct is kept as an element of
 * its own (a PdxBufferReader that is a PdxBufferElement of tag 224, as the factory makes them).
 */
public class PdxBufferSequence extends PdxBufferElement implements PdxBufferSequenceBase {
    public final Vector elements = new Vector();

    public PdxBufferSequence() {
        super((short) 16);
    }

    public void addStruct(PdxBufferReader struct) {
        elements.addElement(struct);
    }

    public PdxBufferReader getStruct(int index) {
        return (PdxBufferReader) elements.elementAt(index);
    }
}
