/*
 * Holds int IDs for dimension resources, each named after its resource. The values are
 * compile-time constants, so javac copies them into every class that reads them. Changing a value
 * here takes effect only after those classes are recompiled. The values rise in short consecutive
 * runs with gaps between them, so the names do not map to one continuous range.
 */
package unnamed;

public final class DimensionIds
{
    public static final int compat_button_inset_horizontal_material = 2131165298;
    public static final int compat_button_inset_vertical_material = 2131165299;
    public static final int compat_button_padding_horizontal_material = 2131165300;
    public static final int compat_button_padding_vertical_material = 2131165301;
    public static final int compat_control_corner_material = 2131165302;
    public static final int compat_notification_large_icon_max_height = 2131165303;
    public static final int compat_notification_large_icon_max_width = 2131165304;
    /**
     * The run breaks here and again before the notification group. A new entry must not reuse any
     * number already in this class.
     */
    public static final int def_drawer_elevation = 2131165310;
    public static final int notification_action_icon_size = 2131165833;
    public static final int notification_action_text_size = 2131165834;
    public static final int notification_big_circle_margin = 2131165835;
    public static final int notification_content_margin_start = 2131165836;
    public static final int notification_large_icon_height = 2131165837;
    public static final int notification_large_icon_width = 2131165838;
    public static final int notification_main_column_padding_top = 2131165839;
    public static final int notification_media_narrow_margin = 2131165840;
    public static final int notification_right_icon_size = 2131165841;
    public static final int notification_right_side_padding_top = 2131165842;
    public static final int notification_small_icon_background_padding = 2131165843;
    public static final int notification_small_icon_size_as_large = 2131165844;
    public static final int notification_subtext_size = 2131165845;
    public static final int notification_top_pad = 2131165846;
    public static final int notification_top_pad_large_text = 2131165847;
}
