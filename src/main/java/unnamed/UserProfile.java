package unnamed;

/**
 * A row of hmc_user_profile: a profile with its display name and parental rating threshold.
 */
public final class UserProfile {
    public String id;
    public String displayName;
    public int parentalRatingThreshold;
}
