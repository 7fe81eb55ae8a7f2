/*
 * Plain data holder for a tab: its title, style, tag, item list, view and content, all public and
 * unset until assigned.
 */
package unnamed;

import java.util.ArrayList;

public final class TabInfo {
    public String title;
    public TabStyle style;
    public String tag;
    public ArrayList items;
    public TabView view;
    public TabContent content;
}
