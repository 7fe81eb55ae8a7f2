/*
 * Holds integer resource identifiers for alpha, opacity percentage and notification count values,
 * resolved through Android resources.
 */
package unnamed;

public final class IntegerResources {
    public static final int cancel_button_image_alpha = 2131427332;
    public static final int exo_media_button_opacity_percentage_disabled = 2131427336;
    public static final int exo_media_button_opacity_percentage_enabled = 2131427337;
    public static final int status_bar_notification_info_maxnum = 2131427383;
}
