/*
 * Fixed integer resource ids for RecyclerView's item touch helper and fast scroller.
 */
package unnamed;

public final class RecyclerViewResources
{
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165432;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165433;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165434;

    /**
     * These are assigned in the static block rather than inline, so they are not compile-time
     * constants and callers read them at run time.
     */
    public static final int fastscroll_default_thickness;
    public static final int fastscroll_margin;
    public static final int fastscroll_minimum_range;

    static {
        fastscroll_default_thickness = 2131165402;
        fastscroll_margin = 2131165403;
        fastscroll_minimum_range = 2131165404;
    }
}
