/*
 * Receives a status resource id with log text, pairs of strings, named progress counts and plain
 * messages.
 */
package unnamed;

public interface FavoritesCallback {
	void onStatus(int resId, String logMessage);

	void onPair(String first, String second);

	void onProgress(String name, int progress, int maxProgress);

	void onMessage(String message);
}
