/*
 * Holds one player-stats record. Each optional field owns a bit in bitField0 that its static
 * setter raises and, where one exists, its clear method lowers, so the has-methods report presence
 * apart from the stored value. String fields start empty, and their setters reject null. A single
 * default instance, built in the static block, backs getDefaultInstance, newBuilder and the q
 * dispatcher, which also creates fresh messages and builders.
 */
package unnamed;

public final  class PlayerStatsMessage extends ti3 implements qk3 {
    public PlayerStatsMessage() {
        name_ = "";
        label_ = "";
    }
    /**
     * Presence bits are 0x1 for startTime, 0x2 for name, 0x4 for label, 0x8 for endTime and 0x20
     * for score; 0x10 is not used in this class.
     */
    private int bitField0;
    private long startTime_;
    public final boolean hasStartTime() {
        return ((bitField0 & 0x00000001) != 0);
    }
    public final long getStartTime() {
        return startTime_;
    }
    /**
     * The static setters take the target message. Setting marks the field present, so
     * setStartTime(m, 0L) still makes hasStartTime() true even though the value equals the
     * default.
     */
    public static void setStartTime(PlayerStatsMessage message, long value) {
        message.bitField0 |= 0x00000001;
        message.startTime_ = value;
    }

    private long endTime_;
    public final boolean hasEndTime() {
        return ((bitField0 & 0x00000008) != 0);
    }
    public final long getEndTime() {
        return endTime_;
    }
    public static void setEndTime(PlayerStatsMessage message, long value) {
        message.bitField0 |= 0x00000008;
        message.endTime_ = value;
    }
    /**
     * Lowers the bit and restores 0L, so getEndTime() then returns the same value as a field that
     * was never set.
     */
    public static void clearEndTime(PlayerStatsMessage message) {
        message.bitField0 &= ~0x00000008;
        message.endTime_ = 0L;
    }

    private String name_;
    public final String getName() {
        return name_;
    }
    public static void setName(PlayerStatsMessage message,
            String value) {
        // Calling getClass() on the argument throws NullPointerException for null before any state
        // changes.
        value.getClass();
        // Bit 0x2 is raised, but no hasName accessor in this class reads it.
        message.bitField0 |= 0x00000002;
        message.name_ = value;
    }

    private String label_;
    public final boolean hasLabel() {
        return ((bitField0 & 0x00000004) != 0);
    }
    public final String getLabel() {
        return label_;
    }
    public static void setLabel(PlayerStatsMessage message,
            String value) {
        value.getClass();
        message.bitField0 |= 0x00000004;
        message.label_ = value;
    }
    public static void clearLabel(PlayerStatsMessage message) {
        message.bitField0 &= ~0x00000004;
        // Restores the default instance's label, which the constructor set to the empty string.
        message.label_ = DEFAULT_INSTANCE.label_;
    }

    private double value_;
    /**
     * The score lives in value_ under bit 0x20.
     */
    public final boolean hasScore() {
        return ((bitField0 & 0x00000020) != 0);
    }
    public final double getScore() {
        return value_;
    }
    public static void setScore(PlayerStatsMessage message, double value) {
        message.bitField0 |= 0x00000020;
        message.value_ = value;
    }
    public static void clearScore(PlayerStatsMessage message) {
        message.bitField0 &= ~0x00000020;
        message.value_ = 0D;
    }

    private float ratio_;

    public static PlayerStatsMessageBuilder newBuilder() {
        // The cast assumes that j() on the default instance returns a PlayerStatsMessageBuilder.
        return (PlayerStatsMessageBuilder) DEFAULT_INSTANCE.j();
    }

    // Dispatches on the requested operation; unknown operations return null.
    @Override
    public final Object q(int method) {
        // Operation codes are shifted down by one. So q(1) returns the byte 1, q(3) a dl3, q(4) a
        // new empty message, q(5) a new builder and q(6) the default instance, while q(2) and any
        // other code return null.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[] {
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        ""
                };
                String info =
                        "";
                return new dl3(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new PlayerStatsMessage();
            }
            case 4: {
                return new PlayerStatsMessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }


    private static final PlayerStatsMessage DEFAULT_INSTANCE;
    static {
        // The default instance is built first and then passed with the class to ti3.p. As a
        // result, DEFAULT_INSTANCE is non-null for the static methods once the class is
        // initialized.
        DEFAULT_INSTANCE = new PlayerStatsMessage();
        ti3.p(
                PlayerStatsMessage.class, DEFAULT_INSTANCE);
    }

    public static PlayerStatsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
