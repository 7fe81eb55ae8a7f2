/*
 * Fixed-value holder for one list row. The constructor sets id, title, subtitle, name, count and
 * enabled, while selected is always false, state always 0 and tag always null.
 */
package unnamed;

public final class RecordingItem {
    public final boolean selected;
    public final int count;
    public final String id;
    public final String subtitle;
    public final boolean enabled;
    public final int state = 0;
    public final String tag = null;
    public final String title;
    public final String name;

    public RecordingItem(String id, String title, String subtitle, String name, int count, boolean enabled) {
        this.selected = false;
        this.count = count;
        this.id = id;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.name = name;
        this.title = title;
    }
}
