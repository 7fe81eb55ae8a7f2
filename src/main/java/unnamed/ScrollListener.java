/*
 * Receives touch details, scroll deltas and the release of a gesture.
 */
package unnamed;

public interface ScrollListener {
    void onTouch(int pointerCount, int xOffset, int yOffset, float velocity);
    void onScroll(int dx, int dy);
    void onRelease();
}
