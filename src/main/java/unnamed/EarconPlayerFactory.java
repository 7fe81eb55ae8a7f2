/*
 * Each call makes a new earcon player with its own started thread.
 */
package unnamed;

public final class EarconPlayerFactory {
    public static EarconPlayerFactory instance;

    public static EarconPlayer createPlayer() {
        return new EarconPlayer();
    }
}
