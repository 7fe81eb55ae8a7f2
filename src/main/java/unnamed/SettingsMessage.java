/*
 * Keeps one shared default instance and answers a numbered dispatch call with that instance, a new
 * instance, a builder, a message-info object or a constant.
 */
package unnamed;

public final class SettingsMessage extends LiteMessage implements LiteMessageView {
    private static final SettingsMessage DEFAULT_INSTANCE;

    static {
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        LiteMessage.registerDefaultInstance(SettingsMessage.class, settingsMessage);
    }

    public SettingsMessage() {
        this.label_ = "";
        this.entries_ = ProtoArrayList.EMPTY;
    }

    private int bitField0_;
    private String label_;
    private MutableListMarker entries_;

    @Override
    public final Object dynamicMethod(int i) {
        // Codes are shifted down by one: 1 gives the byte 1, 3 the info, 4 a new instance, 5 a
        // builder on the default, 6 the default, and any other code, 2 included, null.
        int ordinal = i - 1;
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", SessionSettings.class});
        } else if (ordinal != 3) {
            if (ordinal == 4) {
                return new SettingsMessageBuilder(DEFAULT_INSTANCE);
            }
            if (ordinal != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        } else {
            return new SettingsMessage();
        }
    }

    public final String getLabel() {
        return label_;
    }

    public final MutableListMarker getEntries() {
        return entries_;
    }
}
