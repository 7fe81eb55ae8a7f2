/*
 * A message type with a bit field, a long and a string, whose generic operations all go through q,
 * which maps an integer code to a result built from the shared default instance.
 */
package unnamed;

public final class ProtoMessage extends ti3 implements qk3 {

    private static final ProtoMessage DEFAULT_INSTANCE;

    private int bitField0;

    private long longValue;

    private String stringValue = "";

    public ProtoMessage() {
    }

    @Override
    public final Object q(int method) {
        // Subtracting one maps code 1 to case 0, so codes 1 to 6 give a byte flag, null, a dl3, a
        // new instance, an na3 and the default instance; any other code gives null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] refs = {"", "", ""};
                return new dl3(DEFAULT_INSTANCE, "", refs);
            }
            case 3:
                return new ProtoMessage();
            case 4:
                return new na3(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // Created and registered with ti3.p once, at class initialization, so it exists before q
        // can return it.
        DEFAULT_INSTANCE = new ProtoMessage();
        ti3.p(ProtoMessage.class, DEFAULT_INSTANCE);
    }
}
