/*
 * Message class with one shared default instance, passed with the class to ti3.p when the class
 * loads. q answers numbered requests for that instance, new instances, a builder and a schema
 * descriptor. The getters read fields directly, and hasTitle, hasSubtitle and hasCount test bits
 * of bitField0.
 */
package unnamed;

public final class SessionSettings
        extends ti3 implements SessionSettingsOrBuilder {

    private static final SessionSettings DEFAULT_INSTANCE = new SessionSettings();

    static {
        ti3.p(SessionSettings.class, DEFAULT_INSTANCE);
    }

    /**
     * Bit 4 is tested by hasCount, bit 8 by hasTitle and bit 16 by hasSubtitle.
     */
    private int bitField0;
    private int valueKind;
    private double score;
    private String label = "";
    private String description = "";
    private boolean enabled;
    /**
     * extras starts as the shared ObjectArrayList.EMPTY rather than a new list.
     */
    private MutableListMarker extras = ObjectArrayList.EMPTY;

    @Override
    public final Object q(int method) {
        // Requests are numbered from 1. Request 1 returns byte 1, 3 a schema descriptor, 4 a new
        // empty instance, 5 a builder seeded with the default, and 6 the default itself. Request 2
        // and any other number return null.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[]{
                        "",
                        "",
                        SourceKindVerifier.INSTANCE,
                        "",
                        SessionSettings.class,
                        "",
                        "",
                        "",
                        "",
                };
                return new SchemaDescriptor(DEFAULT_INSTANCE, "",
                        objects);
            }
            case 3: {
                return new SessionSettings();
            }
            case 4: {
                return new SessionSettingsBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }

    public final double getScore() {
        return this.score;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getDescription() {
        return this.description;
    }

    public final MutableListMarker getExtras() {
        return this.extras;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean hasTitle() {
        return (this.bitField0 & 8) != 0;
    }

    public final boolean hasSubtitle() {
        return (this.bitField0 & 16) != 0;
    }

    public final boolean hasCount() {
        return (this.bitField0 & 4) != 0;
    }

    /**
     * Maps a stored valueKind of 0 to 4 onto 1 to 5, and any other stored value also gives 1, the
     * same as valueKind 0. Example: valueKind 2 returns 3 and valueKind 9 returns 1.
     */
    public final int getSourceKind() {
        int kind = 0;
        switch (this.valueKind) {
            case 0:
                kind = 1;
                break;

            case 1:
                kind = 2;
                break;

            case 2:
                kind = 3;
                break;

            case 3:
                kind = 4;
                break;

            case 4:
                kind = 5;
                break;
        }
        return kind == 0 ? 1 : kind;
    }
}
