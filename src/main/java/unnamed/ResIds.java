/*
 * Holds named int constants for colour and tint resources, mostly in dark and light variants. The
 * values rise in the same order as the names sort as strings, and no two constants share a value.
 * Most are compile-time constants; eight are declared blank and set in the static initializer.
 */
package unnamed;

public final class ResIds {
    /**
     * Each _dark constant is exactly one below its _light partner, as 2131099648 and 2131099649
     * are here.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static final int abc_background_cache_hint_selector_material_light = 2131099649;
    public static final int abc_btn_colored_borderless_text_material = 2131099650;
    public static final int abc_btn_colored_text_material = 2131099651;
    public static final int abc_color_highlight_material = 2131099652;
    /**
     * Declared without a value and assigned in the static block, so this is not a constant
     * variable. Other classes read it at run time, which initializes ResIds, and it can't be used
     * as a switch case label.
     */
    public static final int abc_decor_view_status_guard;
    public static final int abc_decor_view_status_guard_light;
    public static final int abc_hint_foreground_material_dark = 2131099655;
    public static final int abc_hint_foreground_material_light = 2131099656;
    public static final int abc_primary_text_disable_only_material_dark = 2131099657;
    public static final int abc_primary_text_disable_only_material_light = 2131099658;
    public static final int abc_primary_text_material_dark = 2131099659;
    public static final int abc_primary_text_material_light = 2131099660;
    public static final int abc_search_url_text = 2131099661;
    public static final int abc_search_url_text_normal = 2131099662;
    public static final int abc_search_url_text_pressed = 2131099663;
    public static final int abc_search_url_text_selected = 2131099664;
    public static final int abc_secondary_text_material_dark = 2131099665;
    public static final int abc_secondary_text_material_light = 2131099666;
    /**
     * Six more blank finals, set in the static block to the consecutive values 2131099667 to
     * 2131099672. These lie between abc_secondary_text_material_light and accent_material_dark.
     */
    public static final int abc_tint_btn_checkable;
    public static final int abc_tint_default;
    public static final int abc_tint_edittext;
    public static final int abc_tint_seek_thumb;
    public static final int abc_tint_spinner;
    public static final int abc_tint_switch_track;
    public static final int accent_material_dark = 2131099674;
    public static final int accent_material_light = 2131099675;
    public static final int background_floating_material_dark = 2131099678;
    public static final int background_floating_material_light = 2131099679;
    public static final int background_material_dark = 2131099680;
    public static final int background_material_light = 2131099681;
    public static final int bright_foreground_disabled_material_dark = 2131099689;
    public static final int bright_foreground_disabled_material_light = 2131099690;
    public static final int bright_foreground_inverse_material_dark = 2131099691;
    public static final int bright_foreground_inverse_material_light = 2131099692;
    public static final int bright_foreground_material_dark = 2131099693;
    public static final int bright_foreground_material_light = 2131099694;
    public static final int button_material_dark = 2131099696;
    public static final int button_material_light = 2131099697;
    public static final int dim_foreground_disabled_material_dark = 2131099766;
    public static final int dim_foreground_disabled_material_light = 2131099767;
    public static final int dim_foreground_material_dark = 2131099768;
    public static final int dim_foreground_material_light = 2131099769;
    public static final int error_color_material_dark = 2131099801;
    public static final int error_color_material_light = 2131099802;
    public static final int foreground_material_dark = 2131099805;
    public static final int foreground_material_light = 2131099806;
    public static final int highlighted_text_material_dark = 2131099817;
    public static final int highlighted_text_material_light = 2131099818;
    /**
     * Not a dark and light pair; the three blue-grey shades take consecutive values in name order.
     */
    public static final int material_blue_grey_800 = 2131100141;
    public static final int material_blue_grey_900 = 2131100142;
    public static final int material_blue_grey_950 = 2131100143;
    public static final int material_deep_teal_200 = 2131100145;
    public static final int material_deep_teal_500 = 2131100146;
    public static final int material_grey_100 = 2131100213;
    public static final int material_grey_300 = 2131100214;
    /**
     * Values follow string order, not numeric suffix order: material_grey_50 sorts after
     * material_grey_300, so it holds the next value, 2131100215.
     */
    public static final int material_grey_50 = 2131100215;
    public static final int material_grey_600 = 2131100216;
    public static final int material_grey_800 = 2131100217;
    public static final int material_grey_850 = 2131100218;
    public static final int material_grey_900 = 2131100219;
    public static final int primary_dark_material_dark = 2131100318;
    public static final int primary_dark_material_light = 2131100319;
    public static final int primary_material_dark = 2131100320;
    public static final int primary_material_light = 2131100321;
    public static final int primary_text_default_material_dark = 2131100322;
    public static final int primary_text_default_material_light = 2131100323;
    public static final int primary_text_disabled_material_dark = 2131100324;
    public static final int primary_text_disabled_material_light = 2131100325;
    public static final int ripple_material_dark = 2131100331;
    public static final int ripple_material_light = 2131100332;
    public static final int secondary_text_default_material_dark = 2131100334;
    public static final int secondary_text_default_material_light = 2131100335;
    public static final int secondary_text_disabled_material_dark = 2131100336;
    public static final int secondary_text_disabled_material_light = 2131100337;
    public static final int switch_thumb_disabled_material_dark = 2131100354;
    public static final int switch_thumb_disabled_material_light = 2131100355;
    public static final int switch_thumb_material_dark = 2131100356;
    public static final int switch_thumb_material_light = 2131100357;
    public static final int switch_thumb_normal_material_dark = 2131100358;
    public static final int switch_thumb_normal_material_light = 2131100359;
    public static final int tooltip_background_dark = 2131100366;
    public static final int tooltip_background_light = 2131100367;

    static {
        // Both status-guard values fill the slot between abc_color_highlight_material (2131099652)
        // and abc_hint_foreground_material_dark (2131099655).
        abc_decor_view_status_guard = 2131099653;
        abc_decor_view_status_guard_light = 2131099654;
        abc_tint_btn_checkable = 2131099667;
        abc_tint_default = 2131099668;
        abc_tint_edittext = 2131099669;
        abc_tint_seek_thumb = 2131099670;
        abc_tint_spinner = 2131099671;
        abc_tint_switch_track = 2131099672;
    }
}
