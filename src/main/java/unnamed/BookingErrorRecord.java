package unnamed;

/**
 * A row of hmc_user_profile: a profile (key is its id) with its display name (source) and parental
 * rating threshold (code).
 */
public final class BookingErrorRecord {
    public String key;
    public String source;
    public int code;
}
