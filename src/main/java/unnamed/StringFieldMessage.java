/*
 * Protobuf-lite message holding a presence bitfield, a boolean, a name that defaults to "" and a
 * list that starts as the shared empty list. Only name has a getter. The runtime reaches
 * everything else through dynamicMethod.
 */
package unnamed;

public final class StringFieldMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final StringFieldMessage DEFAULT_INSTANCE;
    private int bitField;
    private boolean flag;
    private String name = "";
    private MutableListMarker items = ObjectArrayList.EMPTY;

    static {
        DEFAULT_INSTANCE = new StringFieldMessage();
        registerDefaultInstance(StringFieldMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        Object result;
        // A methodToInvoke of 1 returns byte 1, 3 the message info built over the default
        // instance, 4 a new empty message, 5 a builder over the default, and 6 the default
        // instance. The value 2 and any other value return null.
        switch (methodToInvoke - 1) {
            case 0:
                result = (byte) 1;
                break;
            case 2:
                Object[] objects = new Object[] {"", "", "", ProtoMarker.class, ""};
                result = new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
                break;
            case 3:
                result = new StringFieldMessage();
                break;
            case 4:
                result = new StringFieldMessageBuilder(DEFAULT_INSTANCE);
                break;
            case 5:
                result = DEFAULT_INSTANCE;
                break;
            default:
                result = null;
                break;
        }
        return result;
    }

    public final String getName() {
        return name;
    }
}
