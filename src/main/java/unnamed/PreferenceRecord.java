package unnamed;

/**
 * A row of WorkManager's Preference table: a long value stored under a key.
 */
public final class PreferenceRecord {
    public String key;
    public Long longValue;
}
