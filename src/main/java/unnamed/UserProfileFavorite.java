package unnamed;

/**
 * A row of user_profile_favorite: a favourite channel of a user profile (key is the profile id).
 */
public final class UserProfileFavorite {
    public String key;
    public String channelId;
}
