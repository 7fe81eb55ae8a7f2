/*
 * Holds a settings record with a number, a nested SettingsConfig, a label and three flags. One
 * shared default instance is created in the static block and handed to ti3.p. Presence bits in
 * bitField0 back hasNumber and hasConfig. setLabel is the only setter and sets bit 2. q dispatches
 * numbered requests for instances, builders or the default.
 */
package unnamed;

public final class SettingsMessage2 extends ti3 implements qk3 {
    private static final SettingsMessage2 defaultInstance;
    /**
     * Presence bits: 1 number, 2 label, 32 config.
     */
    private int bitField0;
    private int number;
    private SettingsConfig config;
    private String label = "";
    private boolean enabled;
    private boolean visible;
    private boolean locked;

    public static SettingsMessage2Builder newBuilder() {
        return (SettingsMessage2Builder) defaultInstance.j();
    }

    public static SettingsMessage2 getDefaultInstance() {
        return defaultInstance;
    }

    static {
        defaultInstance = new SettingsMessage2();
        ti3.p(SettingsMessage2.class, defaultInstance);
    }

    public static void setLabel(SettingsMessage2 instance, String value) {
        instance.bitField0 |= 2;
        instance.label = value;
    }

    public boolean hasNumber() {
        return (bitField0 & 1) != 0;
    }

    public int getNumber() {
        return number;
    }

    public boolean hasConfig() {
        return (bitField0 & 32) != 0;
    }

    public SettingsConfig getConfig() {
        // A null config reads as SettingsConfig's default instance rather than null.
        return config == null ? SettingsConfig.getDefaultInstance() : config;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isLocked() {
        return locked;
    }

    @Override
    public final Object q(int method) {
        // Same mapping as ProgramItem.q: method 1 gives byte 1, 3 a dl3, 4 a new instance, 5 a
        // builder, 6 the default, and anything else null.
        switch (method - 1) {
            case 0 -> {
                return (byte) 1;
            }
            case 2 -> {
                return new dl3(
                        defaultInstance,
                        "", new Object[]{"", "", "", "", "", "", ""}
                );
            }
            case 3 -> {
                return new SettingsMessage2();
            }
            case 4 -> {
                return new SettingsMessage2Builder(defaultInstance);
            }
            case 5 -> {
                return defaultInstance;
            }
            default -> {
                return null;
            }
        }
    }
}
