/*
 * Holds typed field values keyed by PrioritizedItem in a SortedFieldMap, and rejects any value
 * whose runtime class does not match the key's javaType. setField is the write path: when
 * isEnabled is true the value must be a List, which is copied into a new ArrayList and has each
 * element checked; any other value is checked directly. clone replays every stored entry through
 * setField, so the copy's values are checked again. equals and hashCode delegate to the map, and
 * the int constructor yields an empty set whose map is made immutable.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FieldSet {
    public static final int EMPTY_COUNT;
    public final SortedFieldMap fields;
    /**
     * True only for sets built by the int constructor, after their map was made immutable; the
     * no-arg constructor leaves it false and the map writable.
     */
    public boolean immutable;

    static {
        EMPTY_COUNT = 0;
        new FieldSet(0);
    }

    public FieldSet() {
        this.fields = new SortedFieldMap(16);
    }

    /**
     * Maps the ordinal of the key's javaType to the accepted class: 0 Integer, 1 Long, 2 Float, 3
     * Double, 4 Boolean, 5 String, 6 Consumer or byte[], 7 Integer, 8 MessageLiteDefault; any
     * other ordinal rejects every value.
     */
    public static final void checkFieldValue(PrioritizedItem item, Object obj) {
        FieldType key = item.getKey();
        Charset charset = java.nio.charset.StandardCharsets.UTF_8;
        // Calls a method on obj before any check, so a null value throws NullPointerException
        // rather than the IllegalArgumentException below.
        obj.getClass();
        boolean z;
        switch (key.javaType.ordinal()) {
            case 0:
                z = obj instanceof Integer;
                break;
            case 1:
                z = obj instanceof Long;
                break;
            case 2:
                z = obj instanceof Float;
                break;
            case 3:
                z = obj instanceof Double;
                break;
            case 4:
                z = obj instanceof Boolean;
                break;
            case 5:
                z = obj instanceof String;
                break;
            case 6:
                // Case 6 accepts either a Consumer (byte string) or a raw byte array.
                if ((obj instanceof Consumer) || (obj instanceof byte[])) {
                    return;
                }
                z = false;
                break;
            case 7:
                if (obj instanceof Integer) {
                    return;
                }
                z = false;
                break;
            case 8:
                if (obj instanceof MessageLiteDefault) {
                    return;
                }
                z = false;
                break;
            default:
                z = false;
                break;
        }
        if (!z) {
            throw new IllegalArgumentException(String.format("Wrong object type used with protocol message reflection.\nField number: %d, field java type: %s, value type: %s\n", new Object[]{Integer.valueOf(item.getPriority()), item.getKey().javaType, obj.getClass().getName()}));
        }
    }

    public final void setField(PrioritizedItem item, Object obj) {
        if (item.isEnabled()) {
            // The List is copied before checking, so later changes to the caller's list do not
            // reach the stored value; the element objects themselves are shared, not copied.
            if (!(obj instanceof List)) {
                throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
            }
            ArrayList arrayList = new ArrayList();
            arrayList.addAll((List) obj);
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                checkFieldValue(item, arrayList.get(i));
            }
            obj = arrayList;
        } else {
            checkFieldValue(item, obj);
        }
        this.fields.putField(item, obj);
    }

    @Override
    public final Object clone() {
        FieldSet fieldSet = new FieldSet();
        int i = 0;
        SortedFieldMap sortedFieldMap;
        while (true) {
            sortedFieldMap = this.fields;
            // Reads sortedEntries by index, then every entry in extraEntries; each goes through
            // setField, so list values end up in fresh ArrayLists.
            if (i >= sortedFieldMap.sortedEntries.size()) {
                break;
            }
            Map.Entry entry = (Map.Entry) sortedFieldMap.sortedEntries.get(i);
            fieldSet.setField((PrioritizedItem) entry.getKey(), entry.getValue());
            i++;
        }
        for (Object element : sortedFieldMap.extraEntries.entrySet()) {
            Map.Entry entry2 = (Map.Entry) element;
            fieldSet.setField((PrioritizedItem) entry2.getKey(), entry2.getValue());
        }
        return fieldSet;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldSet)) {
            return false;
        }
        // Only the maps are compared, so the immutable flag has no effect on equality or on
        // hashCode.
        return this.fields.equals(((FieldSet) obj).fields);
    }

    @Override
    public final int hashCode() {
        return this.fields.hashCode();
    }

    /**
     * The marker value is never read; it only selects this constructor, which creates the map with
     * argument 0 and makes it immutable.
     */
    public FieldSet(int marker) {
        SortedFieldMap sortedFieldMap = new SortedFieldMap(0);
        this.fields = sortedFieldMap;
        if (!immutable) {
            this.fields.makeImmutable();
            immutable = true;
        }
        if (!immutable) {
            this.fields.makeImmutable();
            immutable = true;
        }
    }
}
