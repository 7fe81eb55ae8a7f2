/*
 * Builds a lite message by merging into a working instance that the default instance supplies,
 * then hands it out through build. Once getMessageForUpdate has made the working message
 * immutable, isBuilt is set and the next merge first copies it through copyOnWrite. This way a
 * message already returned is never changed. Both byte parsing and merging from another message go
 * through the class schema found in SchemaRegistry.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzkm;
import com.google.android.gms.internal.measurement.zzmk;

import java.io.IOException;

public class MessageBuilder2 extends CloneableBase {
    public final LiteMessage defaultInstance;
    public LiteMessage message;
    /**
     * True while message is the immutable instance last handed out. Any write must copy it first.
     */
    public boolean isBuilt;

    public MessageBuilder2(LiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.message = (LiteMessage) defaultInstance.dynamicMethod(4);
        this.isBuilt = false;
    }

    @Override
    public final LiteMessage getDefaultInstance() {
        return this.defaultInstance;
    }

    @Override
    public final MessageBuilder2 clone() {
        // The new builder comes from the default instance and takes a merge of this builder's
        // message, which also freezes that message here.
        MessageBuilder2 builder = (MessageBuilder2) this.defaultInstance.dynamicMethod(5);
        builder.mergeFrom(getMessageForUpdate());
        return builder;
    }

    public final void mergeFrom(LiteMessage otherMessage) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        LiteMessage currentMessage = this.message;
        SchemaRegistry.INSTANCE.schemaFor(currentMessage.getClass()).merge(currentMessage, otherMessage);
    }

    public final void mergeFromBytes(byte[] bytes, int length, ResultCache extensionRegistry) throws zzkm {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        try {
            LiteMessage currentMessage = this.message;
            SchemaRegistry.INSTANCE.schemaFor(currentMessage.getClass()).mergeFrom(currentMessage, bytes, 0, length, new PendingValue(extensionRegistry));
        } catch (zzkm e) {
            throw e;
        } catch (IndexOutOfBoundsException e) {
            throw zzkm.d();
        } catch (IOException e) {
            // Reading a byte array does no I/O, so an IOException here is rethrown unchecked
            // instead of being declared.
            throw new RuntimeException("Reading from byte array should not throw IOException.", e);
        }
    }

    public final LiteMessage build() {
        LiteMessage unmodifiableMessage = getMessageForUpdate();
        byte b = ((Byte) unmodifiableMessage.dynamicMethod(1)).byteValue();
        // Traced by the returned byte: 1 returns at once and 0 throws. Any other value runs the
        // schema's isInitialized check, calls dynamicMethod(2), and returns only when the check
        // passed.
        if (b != 1) {
            if (b != 0) {
                boolean initialized = SchemaRegistry.INSTANCE.schemaFor(unmodifiableMessage.getClass()).isInitialized(unmodifiableMessage);
                unmodifiableMessage.dynamicMethod(2);
                if (initialized) {
                    return unmodifiableMessage;
                }
            }
            throw new zzmk("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
        }
        return unmodifiableMessage;
    }

    public final LiteMessage getMessageForUpdate() {
        if (this.isBuilt) {
            return this.message;
        }
        LiteMessage currentMessage = this.message;
        SchemaRegistry.INSTANCE.schemaFor(currentMessage.getClass()).makeImmutable(currentMessage);
        this.isBuilt = true;
        return this.message;
    }

    public final void copyOnWrite() {
        // The fresh instance is merged from the frozen one, leaving the original untouched for
        // whoever already holds it.
        LiteMessage newMessage = (LiteMessage) this.message.dynamicMethod(4);
        LiteMessage existingMessage = this.message;
        SchemaRegistry.INSTANCE.schemaFor(newMessage.getClass()).merge(newMessage, existingMessage);
        this.message = newMessage;
    }
}
