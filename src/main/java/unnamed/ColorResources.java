/*
 * Holds integer identifiers for colour resources used by notifications, text, ripples and a
 * viewfinder border, laser and mask. Code passes them to Android resource lookups to get the
 * actual colours.
 */
package unnamed;

public final class ColorResources {
    public static final int notification_action_color_filter = 2131100298;
    public static final int notification_icon_bg_color = 2131100299;
    public static final int notification_material_background_media_default_color = 2131100300;
    public static final int primary_text_default_material_dark = 2131100322;
    public static final int ripple_material_light = 2131100332;
    public static final int secondary_text_default_material_dark = 2131100334;
    public static final int secondary_text_default_material_light = 2131100335;
    public static final int viewfinder_border = 2131100370;
    public static final int viewfinder_laser = 2131100371;
    public static final int viewfinder_mask = 2131100372;
}
