/*
 * Holds one program record with a name, description, timestamp, duration, rating and a nested list
 * of further ProgramItem entries. The static setters and clearers take the target instance as
 * their first argument. Each one changes a field and flips its presence bit in bitField0, which
 * the has-methods read back. Getters return the field whether or not its bit is set. One shared
 * default instance is built in the static block and handed to ti3.p. q answers numbered requests
 * for new instances, builders or that default.
 */
package unnamed;

import java.util.ArrayList;

public final class ProgramItem extends ti3 implements qk3 {
    private static final ProgramItem defaultInstance;
    /**
     * Presence bits: 1 name, 2 description, 4 timestamp, 8 rating, 16 duration.
     */
    private int bitField0;
    private String name;
    private String description;
    private long timestamp;
    private double duration;
    private float rating;
    private dj3 items;

    public static ProgramItemBuilder newBuilder() {
        return (ProgramItemBuilder) defaultInstance.j();
    }

    public static ProgramItem getDefaultInstance() {
        return defaultInstance;
    }

    static {
        defaultInstance = new ProgramItem();
        ti3.p(ProgramItem.class, defaultInstance);
    }

    public ProgramItem() {
        items = cl3.p;
        name = "";
        description = "";
    }

    public static void setName(ProgramItem instance, String value) {
        // A null value throws NullPointerException here, before the bit or the field changes.
        value.getClass();
        instance.bitField0 |= 1;
        instance.name = value;
    }

    public boolean hasName() {
        return (bitField0 & 1) != 0;
    }

    public String getName() {
        return name;
    }

    public static void setDescription(ProgramItem instance, String value) {
        value.getClass();
        instance.bitField0 |= 2;
        instance.description = value;
    }

    public static void clearDescription(ProgramItem instance) {
        // -3 is every bit except 2, so only the description bit is cleared; for example, 7 becomes
        // 5.
        instance.bitField0 &= -3;
        instance.description = defaultInstance.description;
    }

    public boolean hasDescription() {
        return (bitField0 & 2) != 0;
    }

    public String getDescription() {
        return description;
    }

    public static void setTimestamp(ProgramItem instance, long value) {
        instance.bitField0 |= 4;
        instance.timestamp = value;
    }

    public static void clearTimestamp(ProgramItem instance) {
        // -5 masks out bit 4 alone, just as -17 below masks out bit 16.
        instance.bitField0 &= -5;
        instance.timestamp = 0L;
    }

    public boolean hasTimestamp() {
        return (bitField0 & 4) != 0;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public static void setDuration(ProgramItem instance, double value) {
        instance.bitField0 |= 16;
        instance.duration = value;
    }

    public static void clearDuration(ProgramItem instance) {
        instance.bitField0 &= -17;
        instance.duration = 0.0;
    }

    public boolean hasDuration() {
        return (bitField0 & 16) != 0;
    }

    public double getDuration() {
        return duration;
    }

    public boolean hasRating() {
        return (bitField0 & 8) != 0;
    }

    public float getRating() {
        return rating;
    }

    public dj3 getItemsList() {
        return items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public static void addItems(ProgramItem instance, ProgramItem value) {
        // When c() returns false, the list is swapped for ti3.n's result before the append; the
        // same check comes before the bulk add below.
        if (!instance.items.c()) {
            instance.items = ti3.n(instance.items);
        }
        instance.items.add(value);
    }

    public static void addAllItems(ProgramItem instance, ArrayList values) {
        dj3 list;
        if (!instance.items.c()) {
            list = instance.items;
            instance.items = ti3.n(list);
        }

        lg3.g(values, instance.items);
    }

    public static void clearItems(ProgramItem instance) {
        // Resets to the same cl3.p value the constructor starts with.
        instance.items = cl3.p;
    }

    @Override
    public final Object q(int method) {
        // The switch uses method minus one, so method 1 yields byte 1, 3 a dl3 built from the
        // default, 4 a fresh instance, 5 a builder and 6 the default; 2 and any other value give
        // null.
        switch (method - 1) {
            case 0 -> {
                return (byte) 1;
            }
            case 2 -> {
                return new dl3(defaultInstance, "", new Object[]{"", "", "", "", "", "", "", ProgramItem.class});
            }
            case 3 -> {
                return new ProgramItem();
            }
            case 4 -> {
                return new ProgramItemBuilder(defaultInstance);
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
