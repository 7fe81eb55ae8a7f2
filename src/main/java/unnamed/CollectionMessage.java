/*
 * Holds four repeated fields, two PrimitiveList and two MessageList, in a message class built on
 * GeneratedMessageLite, with a shared default instance handed to GeneratedMessageLite.p when the
 * class loads. Each field starts at its list type's EMPTY constant. The static add and remove
 * helpers check the mutability flag of the list currently in the field and, when it is off, swap
 * the field for the result of GeneratedMessageLite.m or n before writing, so each write lands on
 * the newly assigned list. Getters return the live fields, and q answers numbered requests with a
 * marker byte, schema info, a new instance, a builder or the default.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CollectionMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {

    /**
     * Shared instance returned by both getDefaultInstance and getRootInstance, and used to seed
     * builders and the schema info built in q.
     */
    private static final CollectionMessage DEFAULT_INSTANCE = new CollectionMessage();

    private PrimitiveList primaryItems;
    private PrimitiveList secondaryItems;
    private MessageList tertiaryItems;
    private MessageList quaternaryItems;

    public CollectionMessage() {
        primaryItems = PrimitiveArrayList.EMPTY;
        secondaryItems = PrimitiveArrayList.EMPTY;
        tertiaryItems = MessageArrayList.EMPTY;
        quaternaryItems = MessageArrayList.EMPTY;
    }

    static {
        GeneratedMessageLite.p(CollectionMessage.class, DEFAULT_INSTANCE);
    }

    public static void addAllPrimary(CollectionMessage collection_message, List values) {
        PrimitiveList items = collection_message.primaryItems;
        // Reads the mutable flag through the BaseMessageList cast, so the field must hold a
        // BaseMessageList subtype; when the flag is false the field is reassigned first and the
        // append below targets the reassigned field, not the local items.
        if (!((BaseMessageList) items).mutable) {
            collection_message.primaryItems = GeneratedMessageLite.m(items);
        }

        MessageBase.addAll(values, collection_message.primaryItems);
    }

    public static void clearPrimary(CollectionMessage collection_message) {
        // Points the field back at the shared EMPTY constant instead of emptying the current list,
        // so the next add goes through the mutability check again.
        collection_message.primaryItems = PrimitiveArrayList.EMPTY;
    }

    public static void addAllSecondary(CollectionMessage collection_message, List values) {
        PrimitiveList items = collection_message.secondaryItems;
        if (!((BaseMessageList) items).mutable) {
            collection_message.secondaryItems = GeneratedMessageLite.m(items);
        }

        MessageBase.addAll(values, collection_message.secondaryItems);
    }

    public static void clearSecondary(CollectionMessage collection_message) {
        collection_message.secondaryItems = PrimitiveArrayList.EMPTY;
    }

    public static void addAllTertiary(CollectionMessage collection_message, ArrayList values) {
        MessageList items = collection_message.tertiaryItems;
        if (!items.isModifiable()) {
            collection_message.tertiaryItems = GeneratedMessageLite.n(items);
        }

        MessageBase.addAll(values, collection_message.tertiaryItems);
    }

    /**
     * index follows List.remove rules: outside 0..size-1 it throws, by which point the field may
     * already have been reassigned.
     */
    public static void removeTertiary(CollectionMessage collection_message, int index) {
        MessageList items = collection_message.tertiaryItems;
        if (!items.isModifiable()) {
            collection_message.tertiaryItems = GeneratedMessageLite.n(items);
        }

        collection_message.tertiaryItems.remove(index);
    }

    public static void addAllQuaternary(CollectionMessage collection_message, List values) {
        MessageList items = collection_message.quaternaryItems;
        if (!items.isModifiable()) {
            collection_message.quaternaryItems = GeneratedMessageLite.n(items);
        }

        MessageBase.addAll(values, collection_message.quaternaryItems);
    }

    public static void removeQuaternary(CollectionMessage collection_message, int index) {
        MessageList items = collection_message.quaternaryItems;
        if (!items.isModifiable()) {
            collection_message.quaternaryItems = GeneratedMessageLite.n(items);
        }

        collection_message.quaternaryItems.remove(index);
    }

    public static CollectionMessageBuilder newBuilder() {
        return (CollectionMessageBuilder) DEFAULT_INSTANCE.j();
    }

    public static CollectionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CollectionMessage getRootInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the field itself, so the caller sees whichever list object is stored now, which a
     * later add or clear may replace.
     */
    public final MessageList getTertiaryItems() {
        return tertiaryItems;
    }

    public final List getSecondaryItems() {
        return secondaryItems;
    }

    public final MessageList getQuaternaryItems() {
        return quaternaryItems;
    }

    public final List getPrimaryItems() {
        return primaryItems;
    }

    @Override
    public final Object q(int temp_int) {
        // Shifts the request number down by one: 1 maps to the byte 1, 3 to schema info, 4 to a
        // new instance, 5 to a builder and 6 to the default, while 2, 7 and anything else fall
        // through to null. For example q(4) gives i = 3 and a fresh CollectionMessage.
        int i = temp_int - 1;
        if (i != 0) {
            switch (i) {
                case 2:
                    Object[] objs = {"", "", "", SessionMetadata.class, "", CollectionEntry.class};
                    return new RawMessageInfo(DEFAULT_INSTANCE, "", objs);
                case 3:
                    return new CollectionMessage();
                case 4:
                    return new CollectionMessageBuilder(DEFAULT_INSTANCE);
                case 5:
                    return DEFAULT_INSTANCE;
            }
        } else {
            return (byte) 1;
        }

        return null;
    }

    public final int getTertiaryCount() {
        return tertiaryItems.size();
    }

    public final int getSecondaryCount() {
        // Casts to PrimitiveArrayList, so this assumes the field holds that implementation;
        // getPrimaryCount makes the same assumption.
        return ((PrimitiveArrayList) secondaryItems).size();
    }

    public final int getQuaternaryCount() {
        return quaternaryItems.size();
    }

    public final int getPrimaryCount() {
        return ((PrimitiveArrayList) primaryItems).size();
    }

    /**
     * Casts the element to SessionMetadata, so an element of another type raises
     * ClassCastException; index must lie within 0..getTertiaryCount()-1.
     */
    public final SessionMetadata getTertiaryItem(int index) {
        return (SessionMetadata) tertiaryItems.get(index);
    }

    public final CollectionEntry getQuaternaryItem(int index) {
        return (CollectionEntry) quaternaryItems.get(index);
    }
}
