/*
 * Converts trees of PdxValue maps and lists to and from two encodings. One is KeyValueReader
 * dictionaries with PdxSequence lists, built through a PdxFactory. The other is PdxBufferReader
 * dictionaries with PdxBufferSequence lists, built through a PdxBufferFactory. Every method
 * switches on the same numeric type codes and recurses, so a map inside a list, or a list inside a
 * map, goes to the matching sibling method of the same encoding. The read methods handle codes 4,
 * 6, 7, 192, 193, 22, 16, 224 and 5, and log and skip any other code. The write methods handle the
 * same codes except 5. No state is kept between calls.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Map;
import java.util.Vector;

public final class PdxConverter {

    /**
     * Writes each map entry under its key into a new writer from factory, in the map's own
     * iteration order. A nested list or map is fully converted first, recursively, and then
     * written as one value. The writer itself is returned as the KeyValueReader, so
     * PdxStructWriter has to be both.
     */
    public static KeyValueReader writeStruct(PdxValue.MapElement value, PdxFactory factory) {
        PdxStructWriter pdxStruct = factory.newStructWriter();

        for (Map.Entry<String, PdxValue> entry : value.content.entrySet()) {
            String key = entry.getKey();
            PdxValue element = entry.getValue();

            // There is no default branch. An entry with any other code, such as 5 for undefined,
            // is left out without a warning.
            switch (element.type) {
                case 4:
                    // writeBytes and writeInt take the value first and the key second, the reverse
                    // of the other write calls here.
                    pdxStruct.writeBytes(((PdxValue.BinaryElement) element).content, key);
                    break;
                case 6:
                    pdxStruct.writeDouble(key, ((PdxValue.PdxDouble) element).content);
                    break;
                case 7:
                    pdxStruct.writeBoolean(key, ((PdxValue.PdxBoolean) element).content);
                    break;
                case 192:
                    pdxStruct.writeInt(((PdxValue.IntElement) element).content, key);
                    break;
                case 193:
                    // Codes 193 and 22 both hold a PdxString. The element's type code alone
                    // decides whether writeUtf8String or writeAsciiString is used.
                    pdxStruct.writeUtf8String(key, ((PdxValue.PdxString) element).content);
                    break;
                case 22:
                    pdxStruct.writeAsciiString(key, ((PdxValue.PdxString) element).content);
                    break;
                case 16:
                    // The list becomes a PdxSequenceBase through the same factory before it is
                    // stored under key.
                    pdxStruct.writeSequence(key, writeSequence((PdxValue.ListElement) element, factory));
                    break;
                case 224:
                    pdxStruct.writeStruct(key, writeStruct((PdxValue.MapElement) element, factory));
                    break;
            }
        }

        return pdxStruct;
    }

    /**
     * Rebuilds a map from a dictionary. For each key it reads a short code and then calls the
     * getter that code selects. Example: a key whose code is 192 yields an IntElement holding
     * getInt for that key. A key whose code is 224 recurses on getValue and yields a nested map.
     */
    public static PdxValue.MapElement readStruct(KeyValueReader data) {
        PdxValue.MapElement map = new PdxValue.MapElement();

        Enumeration<String> allKeys = data.keys();

        while (allKeys.hasMoreElements()) {
            String localKey = allKeys.nextElement();
            // This short serves only to choose the getter below. The stored value itself is read
            // by that getter.
            short type = data.getShort(localKey);

            switch (type) {
                case 4:
                    map.put(localKey, new PdxValue.BinaryElement(data.getBytes(localKey)));
                    break;
                case 6:
                    map.put(localKey, new PdxValue.PdxDouble(data.getDouble(localKey)));
                    break;
                case 7:
                    map.put(localKey, new PdxValue.PdxBoolean(data.getBoolean(localKey)));
                    break;
                case 192:
                    map.put(localKey, new PdxValue.IntElement(data.getInt(localKey)));
                    break;
                case 193:
                    // Code 193 is read with getText and code 22 with getString. Both results are
                    // wrapped by the same one-argument PdxString constructor.
                    map.put(localKey, new PdxValue.PdxString(data.getText(localKey)));
                    break;
                case 22:
                    map.put(localKey, new PdxValue.PdxString(data.getString(localKey)));
                    break;
                case 16:
                    // A code-16 entry comes back from getBlob as a PdxSequenceBase. readSequence
                    // then requires it to be a PdxSequence.
                    map.put(localKey, PdxConverter.readSequence(data.getBlob(localKey)));
                    break;
                case 224:
                    map.put(localKey, PdxConverter.readStruct(data.getValue(localKey)));
                    break;
                case 5:
                    // An undefined entry carries no value; only its code 5 is kept.
                    map.put(localKey, new PdxValue.PdxUndefined((short) 5));
                    break;
                default:
                    // The key is left out of the result, and reading goes on with the next key.
                    Logger3.warn(PdxConverter.class, "Data: Unsupported PDX type found in dictionary, skipping");
            }
        }

        return map;
    }

    /**
     * Same dispatch as readStruct, but for the buffer encoding. Nested lists and maps go to
     * readBufferSequence and readBufferStruct, so one tree never mixes the two encodings.
     */
    public static PdxValue.MapElement readBufferStruct(PdxBufferReader data) {
        PdxValue.MapElement map = new PdxValue.MapElement();

        Enumeration<String> allKeys = data.keys();

        while (allKeys.hasMoreElements()) {
            String localKey = allKeys.nextElement();
            short type = data.getShort(localKey);

            switch (type) {
                case 4:
                    map.put(localKey, new PdxValue.BinaryElement(data.getBytes(localKey)));
                    break;
                case 6:
                    map.put(localKey, new PdxValue.PdxDouble(data.getDouble(localKey)));
                    break;
                case 7:
                    map.put(localKey, new PdxValue.PdxBoolean(data.getBoolean(localKey)));
                    break;
                case 192:
                    map.put(localKey, new PdxValue.IntElement(data.getInt(localKey)));
                    break;
                case 193:
                    map.put(localKey, new PdxValue.PdxString(data.getText(localKey)));
                    break;
                case 22:
                    map.put(localKey, new PdxValue.PdxString(data.getString(localKey)));
                    break;
                case 16:
                    map.put(localKey, PdxConverter.readBufferSequence(data.getBlob(localKey)));
                    break;
                case 224:
                    map.put(localKey, PdxConverter.readBufferStruct(data.getValue(localKey)));
                    break;
                case 5:
                    map.put(localKey, new PdxValue.PdxUndefined((short) 5));
                    break;
                default:
                    Logger3.warn(PdxConverter.class, "Data: Unsupported PDX type found in dictionary, skipping");
            }
        }

        return map;
    }

    /**
     * Converts a sequence item by item in order. Index i of the result matches index i of elements
     * until an unknown code is skipped. Each skip shifts every later item down by one; for
     * example, an unknown code at index 1 puts element 2 at result index 1.
     */
    public static PdxValue.ListElement readSequence(PdxSequenceBase data) {
        PdxValue.ListElement list = new PdxValue.ListElement();
        // Any other PdxSequenceBase implementation makes this cast throw ClassCastException.
        PdxSequence sequence = (PdxSequence) data;
        Vector elements = sequence.elements;

        for (int i = 0; i < elements.size(); i++) {
            PdxElement item = (PdxElement) elements.elementAt(i);
            // Each scalar is read from the element class its code implies. An element whose class
            // does not match its code throws ClassCastException.
            switch (item.type) {
                case 4:
                    byte[] bytes = ((PdxByteStringElement) item).value;
                    list.add(new PdxValue.BinaryElement(bytes));
                    break;
                case 6:
                    double dbl = ((PdxDoubleElement) item).value;
                    list.add(new PdxValue.PdxDouble(dbl));
                    break;
                case 7:
                    boolean bool = ((PdxBooleanElement) item).value;
                    list.add(new PdxValue.PdxBoolean(bool));
                    break;
                case 192:
                    int integer = ((PdxIntegerElement) item).value;
                    list.add(new PdxValue.IntElement(integer));
                    break;
                case 193:
                    String utf8 = ((PdxUtf8StringElement) item).value;
                    list.add(new PdxValue.PdxString(utf8));
                    break;
                case 22:
                    String ascii = ((PdxAsciiStringElement) item).value;
                    list.add(new PdxValue.PdxString(ascii));
                    break;
                case 16:
                    // A nested sequence is stored directly in elements, so the element itself is
                    // cast and recursed on.
                    PdxSequence seq = (PdxSequence) item;
                    list.add(PdxConverter.readSequence(seq));
                    break;
                case 224:
                    // A struct is not read from the element object. It is fetched with getStruct
                    // at the same index i, so that index must line up with the item's position in
                    // elements.
                    KeyValueReader struct = sequence.getStruct(i);
                    list.add(PdxConverter.readStruct(struct));
                    break;
                case 5:
                    list.add(new PdxValue.PdxUndefined((short) 5));
                    break;
                default:
                    Logger3.warn(PdxConverter.class, "PdxValue Unsupported PDX type found in sequence, skipping");
            }
        }

        return list;
    }

    /**
     * Mirror of readSequence over PdxBufferSequence and the PdxBuffer element classes, with the
     * same skipping and index behaviour.
     */
    public static PdxValue.ListElement readBufferSequence(PdxBufferSequenceBase data) {
        PdxValue.ListElement list = new PdxValue.ListElement();
        PdxBufferSequence sequence = (PdxBufferSequence) data;
        Vector elements = sequence.elements;

        for (int i = 0; i < elements.size(); i++) {
            PdxBufferElement item = (PdxBufferElement) elements.elementAt(i);
            switch (item.type) {
                case 4:
                    byte[] bytes = ((PdxBufferByteStringElement) item).value;
                    list.add(new PdxValue.BinaryElement(bytes));
                    break;
                case 6:
                    double dbl = ((PdxBufferDoubleElement) item).value;
                    list.add(new PdxValue.PdxDouble(dbl));
                    break;
                case 7:
                    boolean bool = ((PdxBufferBooleanElement) item).value;
                    list.add(new PdxValue.PdxBoolean(bool));
                    break;
                case 192:
                    int integer = ((PdxBufferIntegerElement) item).value;
                    list.add(new PdxValue.IntElement(integer));
                    break;
                case 193:
                    String utf8 = ((PdxBufferUtf8StringElement) item).value;
                    list.add(new PdxValue.PdxString(utf8));
                    break;
                case 22:
                    String ascii = ((PdxBufferAsciiStringElement) item).value;
                    list.add(new PdxValue.PdxString(ascii));
                    break;
                case 16:
                    PdxBufferSequence seq = (PdxBufferSequence) item;
                    list.add(PdxConverter.readBufferSequence(seq));
                    break;
                case 224:
                    // As in readSequence, the struct is fetched by position i and not taken from
                    // the element.
                    PdxBufferReader struct = sequence.getStruct(i);
                    list.add(PdxConverter.readBufferStruct(struct));
                    break;
                case 5:
                    list.add(new PdxValue.PdxUndefined((short) 5));
                    break;
                default:
                    Logger3.warn(PdxConverter.class, "PdxValue Unsupported PDX type found in sequence, skipping");
            }
        }

        return list;
    }

    /**
     * Mirror of writeStruct for the buffer encoding. It keeps the same value-then-key order for
     * writeBytes and writeInt and drops unlisted codes the same silent way. The writer is returned
     * as the PdxBufferReader.
     */
    public static PdxBufferReader writeBufferStruct(PdxValue.MapElement value, PdxBufferFactory factory) {
        PdxBufferWriter pdxStruct = factory.newBufferWriter();

        for (Map.Entry<String, PdxValue> entry : value.content.entrySet()) {
            String key = entry.getKey();
            PdxValue element = entry.getValue();

            switch (element.type) {
                case 4:
                    pdxStruct.writeBytes(((PdxValue.BinaryElement) element).content, key);
                    break;
                case 6:
                    pdxStruct.writeDouble(key, ((PdxValue.PdxDouble) element).content);
                    break;
                case 7:
                    pdxStruct.writeBoolean(key, ((PdxValue.PdxBoolean) element).content);
                    break;
                case 192:
                    pdxStruct.writeInt(((PdxValue.IntElement) element).content, key);
                    break;
                case 193:
                    pdxStruct.writeUtf8String(key, ((PdxValue.PdxString) element).content);
                    break;
                case 22:
                    pdxStruct.writeAsciiString(key, ((PdxValue.PdxString) element).content);
                    break;
                case 16:
                    pdxStruct.writeSequence(key, writeBufferSequence((PdxValue.ListElement) element, factory));
                    break;
                case 224:
                    pdxStruct.writeStruct(key, writeBufferStruct((PdxValue.MapElement) element, factory));
                    break;
            }
        }

        return pdxStruct;
    }

    /**
     * Appends each list item, in list order, to a new sequence from factory. A scalar becomes an
     * element object in elements. A null byte array or string throws IllegalArgumentException, and
     * the partly built sequence is discarded with it. Example: a list holding IntElement 1 and a
     * code-22 PdxString "a" yields elements PdxIntegerElement(1) then PdxAsciiStringElement("a").
     */
    public static PdxSequenceBase writeSequence(PdxValue.ListElement value, PdxFactory factory) {
        PdxSequence seq = factory.newSequence();

        for (PdxValue element : value.content) {
            // Unlisted codes, including 5, add nothing here, so the sequence can end up shorter
            // than the list.
            switch (element.type) {
                case 4:
                    byte[] bytes = ((PdxValue.BinaryElement) element).content;
                    if (bytes == null) {
                        throw new IllegalArgumentException("value is null.");
                    }
                    seq.elements.addElement(new PdxByteStringElement(bytes));
                    break;
                case 6:
                    seq.elements.addElement(new PdxDoubleElement(((PdxValue.PdxDouble) element).content));
                    break;
                case 7:
                    seq.elements.addElement(new PdxBooleanElement(((PdxValue.PdxBoolean) element).content));
                    break;
                case 192:
                    seq.elements.addElement(new PdxIntegerElement(((PdxValue.IntElement) element).content));
                    break;
                case 193:
                    String utf8 = ((PdxValue.PdxString) element).content;
                    if (utf8 == null) {
                        throw new IllegalArgumentException("value is null.");
                    }
                    seq.elements.addElement(new PdxUtf8StringElement(utf8));
                    break;
                case 22:
                    String ascii = ((PdxValue.PdxString) element).content;
                    if (ascii == null) {
                        throw new IllegalArgumentException("value is null.");
                    }
                    seq.elements.addElement(new PdxAsciiStringElement(ascii));
                    break;
                case 16:
                    // A nested sequence is added to elements as an element itself. For that reason
                    // it is cast to PdxElement and must report type 16.
                    PdxSequenceBase nested = writeSequence((PdxValue.ListElement) element, factory);
                    if (nested == null) {
                        throw new IllegalArgumentException("value is null.");
                    }
                    if (((PdxElement) nested).type != 16) {
                        throw new IllegalArgumentException("value is not a valid sequence. ");
                    }
                    seq.elements.addElement(nested);
                    break;
                case 224:
                    // Structs go through addStruct and not elements.addElement. readSequence later
                    // fetches them by position with getStruct.
                    seq.addStruct(writeStruct((PdxValue.MapElement) element, factory));
                    break;
            }
        }

        return seq;
    }

    /**
     * Mirror of writeSequence for the buffer encoding. It has the same null checks, the same
     * type-16 check on nested sequences, and the same use of addStruct for maps.
     */
    public static PdxBufferSequenceBase writeBufferSequence(PdxValue.ListElement value, PdxBufferFactory factory) {
        PdxBufferSequence seq = factory.newBufferSequence();

        for (PdxValue element : value.content) {
            switch (element.type) {
                case 4:
                    byte[] bytes = ((PdxValue.BinaryElement) element).content;
                    if (bytes == null) {
                        throw new IllegalArgumentException("value is null.");
                    }
                    seq.elements.addElement(new PdxBufferByteStringElement(bytes));
                    break;
                case 6:
                    seq.elements.addElement(new PdxBufferDoubleElement(((PdxValue.PdxDouble) element).content));
                    break;
                case 7:
                    seq.elements.addElement(new PdxBufferBooleanElement(((PdxValue.PdxBoolean) element).content));
                    break;
                case 192:
                    seq.elements.addElement(new PdxBufferIntegerElement(((PdxValue.IntElement) element).content));
                    break;
                case 193:
                    String utf8 = ((PdxValue.PdxString) element).content;
                    if (utf8 == null) {
                        throw new IllegalArgumentException("value is null.");
                    }
                    seq.elements.addElement(new PdxBufferUtf8StringElement(utf8));
                    break;
                case 22:
                    String ascii = ((PdxValue.PdxString) element).content;
                    if (ascii == null) {
                        throw new IllegalArgumentException("value is null.");
                    }
                    seq.elements.addElement(new PdxBufferAsciiStringElement(ascii));
                    break;
                case 16:
                    PdxBufferSequenceBase nested = writeBufferSequence((PdxValue.ListElement) element, factory);
                    if (nested == null) {
                        throw new IllegalArgumentException("value is null.");
                    }
                    if (((PdxBufferElement) nested).type != 16) {
                        throw new IllegalArgumentException("value is not a valid sequence. ");
                    }
                    seq.elements.addElement(nested);
                    break;
                case 224:
                    seq.addStruct(writeBufferStruct((PdxValue.MapElement) element, factory));
                    break;
            }
        }

        return seq;
    }

    /** A query's successful result as a map. */
    public static PdxValue.MapElement fromSuccess(PdxSuccess success) {
        // PdxSuccess is passed where a PdxBufferReader is expected, so it gets the same key-by-key
        // dispatch as any buffer dictionary.
        return readBufferStruct(success);
    }

    /** A query's failure as a map. */
    public static PdxValue.MapElement fromFailure(PdxFailure failure) {
        // Same path as fromSuccess; PdxFailure is also read as a PdxBufferReader.
        return readBufferStruct(failure);
    }

    /** writeBufferStruct for the secondary session, whose dictionaries are PdxPackets. */
    public static PdxPacket writePacketStruct(PdxValue.MapElement value, PacketSession session) {
        // The session acts as the PdxBufferFactory. The cast throws ClassCastException if the
        // writer it creates is not a PdxPacket.
        return (PdxPacket) writeBufferStruct(value, session);
    }
}
