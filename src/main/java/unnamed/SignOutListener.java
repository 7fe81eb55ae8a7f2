package unnamed;

/**
 * Told when an API client has signed out; holds the API's connection (an ApiConnectionHolder),
 * which SignOutDisconnectRunnable then disconnects.
 */
public class SignOutListener {
    public Object holder;
}
