/*
 * Static helpers that map small integer codes to names and build strings, plus a banner button
 * callback that hides the banner it receives.
 */
package unnamed;

/**
 * One class serving several callback roles.
 */
public final class ConfigAdapter implements MessageBanner.ButtonClickCallback {

    public final int type;

    public static final int[] PRIORITY_ORDER = {2,1,4,3};

    public ConfigAdapter(int type) {
        this.type = type;
    }

    /**
     * Maps source codes 1 to 12 to their tag strings; any other code reaches throw null, which
     * throws NullPointerException.
     */
    public static String getSourceName(int source) {
        switch (source) {
            case 1:
                return "chat";
            case 2:
                return "world_cup";
            case 3:
                return "nuance";
            case 4:
                return "app";
            case 5:
                return "hmc_fyf";
            case 6:
                return "SAG";
            case 7:
                return "ppe_purchase";
            case 8:
                return "google_ads";
            case 9:
                return "beta-v";
            case 10:
                return "whatsapp";
            case 11:
                return "remote_booking";
            case 12:
                return "local_booking";
        }
        throw null;
    }

    public static String concat3(String str1, String str2, String str3) {
        return new StringBuilder(str1).append(str2).append(str3).toString();
    }

    public static String concat4(String str1, String str2, String str3, String str4) {
        return new StringBuilder(str1).append(str2).append(str3).append(str4).toString();
    }

    /**
     * Appends to the caller's builder, so that builder is changed in place as well as read out.
     */
    public static String appendAndBuild(StringBuilder builder, String str1, String str2) {
        return builder.append(str1).append(str2).toString();
    }

    /**
     * Interleaves three strings with two ints: build(3, 4, "a", "b", "c") gives a builder holding
     * "a3b4c". The builder is returned unfinished so callers can keep appending.
     */
    public static StringBuilder build(int value1, int value2, String str1, String str2, String str3) {
        return new StringBuilder(str1).append(value1).append(str2).append(value2).append(str3);
    }

    public static StringBuilder startBuilder(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder startBuilderWith2(String str1, String str2) {
        return new StringBuilder().append(str1).append(str2);
    }

    public static StringBuilder startBuilderWith4(String str1, String str2, String str3, String str4) {
        return new StringBuilder().append(str1).append(str2).append(str3).append(str4);
    }

    /**
     * Codes 1 to 9 map to side names; as with getSourceName, any other code throws
     * NullPointerException.
     */
    public static String getSideName(int side) {
        switch (side) {
            case 1:
                return "NONE";
            case 2:
                return "LEFT";
            case 3:
                return "TOP";
            case 4:
                return "RIGHT";
            case 5:
                return "BOTTOM";
            case 6:
                return "BASELINE";
            case 7:
                return "CENTER";
            case 8:
                return "CENTER_X";
            case 9:
                return "CENTER_Y";
        }
        throw null;
    }

    /**
     * Unlike the other two mappers, an unknown code does not throw; it returns the four-letter
     * string "null", not a null reference.
     */
    public static String getNetworkTypeName(int type) {
        switch (type) {
            case 1:
                return "NOT_REQUIRED";
            case 2:
                return "CONNECTED";
            case 3:
                return "UNMETERED";
            case 4:
                return "NOT_ROAMING";
            case 5:
                return "METERED";
            case 6:
                return "TEMPORARILY_UNMETERED";
            default:
                return "null";
        }
    }

    @Override
    public void onButtonClick(MessageBanner banner, int bannerId) {
        banner.hide();
    }
}
