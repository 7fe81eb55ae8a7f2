package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The measurement's flags: each Flag of the list is refreshed together from a worker thread, from
 * the phenotype flag of the same name.
 */
public final class Constants {
    public static final List<Flag> flags = Collections.synchronizedList(new ArrayList<>());
    public static final FlagFactory phenotypeFlags = new FlagFactory(FlagUris.getContentUri(), false, true);
    /** How long a recorded request stays fresh, in milliseconds (PlaybackRequestTracker). */
    public static final Flag STALE_REQUEST_INTERVAL = register("measurement.stale_request_interval",
            3600000L, new LongParser(phenotypeFlags, "measurement.stale_request_interval", 3600000L));
    /** Whether a consent change is reported after the consent is applied. */
    public static final Flag consentUpdateFlag = register("measurement.consent_update_reporting",
            false, phenotypeFlags.createBooleanFlag("measurement.consent_update_reporting", false));

    /** Whether the advertising id is cached for each key apart, rather than once for the app. */
    public static final Flag ADVERTISING_ID_ENABLED = register("measurement.ad_id_cache_per_key",
            false, phenotypeFlags.createBooleanFlag("measurement.ad_id_cache_per_key", false));
    /** How long a read advertising id is kept, in milliseconds. */
    public static final Flag ADVERTISING_ID_MAX_AGE = register("measurement.ad_id_cache_time",
            10000L, new LongParser(phenotypeFlags, "measurement.ad_id_cache_time", 10000L));

    /** Whether an activity's resume resets the engagement time. */
    public static final Flag engagementResetFlag = register("measurement.engagement_reset_on_resume",
            false, phenotypeFlags.createBooleanFlag("measurement.engagement_reset_on_resume", false));

    public static Flag register(String name, Object defaultValue, PhenotypeFlag source) {
        Flag flag = new Flag(name, defaultValue, defaultValue, source::resolveValue);
        flags.add(flag);
        return flag;
    }
}
