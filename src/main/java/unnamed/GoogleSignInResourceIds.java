/*
 * Declares public static final int fields named for Google sign-in button and logo drawables, so
 * callers can refer to the values by name. Each field has a distinct value. Except for a jump
 * before the last two fields, the values rise by one in declaration order. Nothing in the class
 * computes or changes them.
 */
package unnamed;

public final class GoogleSignInResourceIds {
    public static final int common_full_open_on_phone;
    public static final int common_google_signin_btn_icon_dark;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231020;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231021;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231022;
    public static final int common_google_signin_btn_icon_disabled = 2131231023;
    public static final int common_google_signin_btn_icon_light;
    public static final int common_google_signin_btn_icon_light_focused = 2131231025;
    public static final int common_google_signin_btn_icon_light_normal = 2131231026;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231027;
    public static final int common_google_signin_btn_text_dark;
    public static final int common_google_signin_btn_text_dark_focused = 2131231029;
    public static final int common_google_signin_btn_text_dark_normal = 2131231030;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231031;
    public static final int common_google_signin_btn_text_disabled = 2131231032;
    public static final int common_google_signin_btn_text_light;
    public static final int common_google_signin_btn_text_light_focused = 2131231034;
    public static final int common_google_signin_btn_text_light_normal = 2131231035;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231036;
    public static final int googleg_disabled_color_18 = 2131231120;
    public static final int googleg_standard_color_18 = 2131231121;

    static {
        // These five are assigned here rather than inline, so they are not compile-time constants.
        // Other classes therefore read them from this class at run time, and the first read
        // triggers this block. The inline values, by contrast, are copied into calling code when
        // that code is compiled.
        common_full_open_on_phone = 2131231018;
        common_google_signin_btn_icon_dark = 2131231019;
        common_google_signin_btn_icon_light = 2131231024;
        common_google_signin_btn_text_dark = 2131231028;
        common_google_signin_btn_text_light = 2131231033;
    }
}
