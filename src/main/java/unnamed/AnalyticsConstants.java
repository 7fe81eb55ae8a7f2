package unnamed;

import java.util.Arrays;
import java.util.HashSet;

/** The analytics connector's constants: the event names it keeps to the measurement itself. */
public final class AnalyticsConstants {
    public static final HashSet<String> names = new HashSet<>(Arrays.asList("_in", "_xa", "_xu", "_aq", "_aa",
            "_ai", "_ac", "campaign_details", "_ug", "_iapx", "_exp_set", "_exp_clear", "_exp_activate",
            "_exp_timeout", "_exp_expire"));
}
