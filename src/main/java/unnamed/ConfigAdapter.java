package unnamed;

import android.util.JsonReader;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.IOException;

/**
 * One class serving several callback roles. The type field only changes the result of create.
 */
public final class ConfigAdapter implements JsonParsing.Parser, WriteSupport.Writer, ex.a, ComponentCreator, StatusSource, MessageBanner.ButtonClickCallback {

    public final int type;

    public static final int[] PRIORITY_ORDER = {2,1,4,3};

    public ConfigAdapter(int type) {
        this.type = type;
    }

    /**
     * Accepts codes 1 to 12. Any other code throws a NullPointerException through throw null.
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

    /**
     * new StringBuilder(null) throws a NullPointerException, so str1 must not be null. The other
     * arguments append null as "null".
     */
    public static String concat3(String str1, String str2, String str3) {
        return new StringBuilder(str1).append(str2).append(str3).toString();
    }

    public static String concat4(String str1, String str2, String str3, String str4) {
        return new StringBuilder(str1).append(str2).append(str3).append(str4).toString();
    }

    public static String appendAndBuild(StringBuilder builder, String str1, String str2) {
        return builder.append(str1).append(str2).toString();
    }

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
     * Accepts codes 1 to 9. Any other code throws a NullPointerException.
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
     * Unlike the other name lookups, an unknown code returns the string "null" instead of
     * throwing.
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
    public ex a() {
        return new ConfigTypeSpec();
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        ConfigBuilder.Builder b = new ConfigBuilder.Builder();
        String nextString;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "parameterKey":
                    nextString = reader.nextString();
                    if (nextString == null) {
                        throw new NullPointerException("Null parameterKey");
                    }
                    b.parameterKey = nextString;
                    break;
                case "parameterValue":
                    nextString = reader.nextString();
                    if (nextString == null) {
                        throw new NullPointerException("Null parameterValue");
                    }
                    b.parameterValue = nextString;
                    break;
                case "templateVersion":
                    b.templateVersion = reader.nextLong();
                    // Bit 1 records that templateVersion was present.
                    b.presenceFlags |= 1;
                    break;
                case "rolloutVariant":
                    reader.beginObject();
                    String str = null;
                    // Despite its name, this local holds the variantId value, while str holds
                    // rolloutId. zb receives them in that order.
                    String rolloutId = null;
                    while (reader.hasNext()) {
                        switch (reader.nextName()) {
                            case "rolloutId":
                                String nextString2 = reader.nextString();
                                if (nextString2 == null) {
                                    throw new NullPointerException("Null rolloutId");
                                }
                                str = nextString2;
                                break;
                            case "variantId":
                                String nextString3 = reader.nextString();
                                if (nextString3 == null) {
                                    throw new NullPointerException("Null variantId");
                                }
                                rolloutId = nextString3;
                                break;
                            default:
                                reader.skipValue();
                                break;
                        }
                    }
                    reader.endObject();
                    if (str != null && rolloutId != null) {
                        b.rolloutVariant = new zb(str, rolloutId);
                        // Leaves the outer switch. The outer loop then continues with the next
                        // key.
                        break;
                    } else {
                        // Collects each missing field name with a leading space, e.g. " rolloutId
                        // variantId" when both are absent.
                        StringBuilder sb = new StringBuilder();
                        if (str == null) {
                            sb.append(" rolloutId");
                        }
                        if (rolloutId == null) {
                            sb.append(" variantId");
                        }
                        throw new IllegalStateException(StringHelpers.prefixWithBuilder(sb, "Missing required properties:"));
                    }
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return b.build();
    }

    @Override
    public void write(r4 writer) {
        writer.Q();
    }

    @Override
    public Object create(ComponentContext component) {
        // Type 8 returns the shared executor instance. Every other type delegates to
        // FirebaseSessionsRegistrar.b.
        switch (type) {
            case 8:
                LazyValue executor = ExecutorsRegistrar.a;
                return SharedExecutor.INSTANCE;
            default:
                return FirebaseSessionsRegistrar.b(component);
        }
    }

    @Override
    public void onButtonClick(MessageBanner banner, int bannerId) {
        // Any button hides the banner. bannerId is not consulted.
        banner.hide();
    }

    @Override
    public Object getStatus(RequestContext2 context) {
        // Always answers 403, whatever the context.
        return 403;
    }
}
