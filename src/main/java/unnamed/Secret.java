package unnamed;

/**
 * The secret half of an authenticated user's credentials (AuthState.Credentials).
 */
public interface Secret {
}
