/*
 * Holds int id constants under names for accessibility actions, notification parts and view tags.
 * Most are set at their declaration. Three of them, fragment_container_view_tag,
 * special_effects_controller_view_tag and visible_removing_fragment_view_tag, are blank finals
 * assigned in the static initializer instead. The class has no methods or instance state, so
 * callers only read these fields.
 */
package unnamed;

public final class IdResources {
    static {
        fragment_container_view_tag = 2131362381;
        special_effects_controller_view_tag = 2131363006;
        visible_removing_fragment_view_tag = 2131363178;
    }

    /**
     * A static final field set from a constant expression is a constant variable, so the compiler
     * copies its value into each class that reads it. Editing a value here then needs those
     * classes rebuilt, or they keep the old number. This holds for every field initialized at its
     * declaration.
     */
    final public static int accessibility_action_clickable_span = 2131361810;
    final public static int accessibility_custom_action_0 = 2131361811;
    final public static int accessibility_custom_action_1 = 2131361812;
    /**
     * Declarations follow the text order of the names, so suffixes 10 to 19 sit between _1 and _2.
     * The suffixes cover 0 through 31, thirty-two fields in all.
     */
    final public static int accessibility_custom_action_10 = 2131361813;
    final public static int accessibility_custom_action_11 = 2131361814;
    final public static int accessibility_custom_action_12 = 2131361815;
    final public static int accessibility_custom_action_13 = 2131361816;
    final public static int accessibility_custom_action_14 = 2131361817;
    final public static int accessibility_custom_action_15 = 2131361818;
    final public static int accessibility_custom_action_16 = 2131361819;
    final public static int accessibility_custom_action_17 = 2131361820;
    final public static int accessibility_custom_action_18 = 2131361821;
    final public static int accessibility_custom_action_19 = 2131361822;
    final public static int accessibility_custom_action_2 = 2131361823;
    final public static int accessibility_custom_action_20 = 2131361824;
    final public static int accessibility_custom_action_21 = 2131361825;
    final public static int accessibility_custom_action_22 = 2131361826;
    final public static int accessibility_custom_action_23 = 2131361827;
    final public static int accessibility_custom_action_24 = 2131361828;
    final public static int accessibility_custom_action_25 = 2131361829;
    final public static int accessibility_custom_action_26 = 2131361830;
    final public static int accessibility_custom_action_27 = 2131361831;
    final public static int accessibility_custom_action_28 = 2131361832;
    final public static int accessibility_custom_action_29 = 2131361833;
    final public static int accessibility_custom_action_3 = 2131361834;
    final public static int accessibility_custom_action_30 = 2131361835;
    final public static int accessibility_custom_action_31 = 2131361836;
    final public static int accessibility_custom_action_4 = 2131361837;
    final public static int accessibility_custom_action_5 = 2131361838;
    final public static int accessibility_custom_action_6 = 2131361839;
    final public static int accessibility_custom_action_7 = 2131361840;
    final public static int accessibility_custom_action_8 = 2131361841;
    final public static int accessibility_custom_action_9 = 2131361842;
    final public static int action_container = 2131361866;
    final public static int action_divider = 2131361873;
    final public static int action_image = 2131361885;
    final public static int action_text = 2131361915;
    final public static int actions = 2131361922;
    final public static int async = 2131361948;
    final public static int blocking = 2131362021;
    final public static int chronometer = 2131362162;
    final public static int dialog_button = 2131362250;
    final public static int forever = 2131362380;
    /**
     * Blank final, assigned in the static initializer, so it is not a constant variable. Readers
     * fetch it at run time after class initialization, and it cannot serve as a switch case label.
     */
    final public static int fragment_container_view_tag;
    final public static int icon = 2131362449;
    final public static int icon_group = 2131362451;
    final public static int info = 2131362466;
    final public static int italic = 2131362478;
    final public static int line1 = 2131362516;
    final public static int line3 = 2131362518;
    final public static int normal = 2131362708;
    final public static int notification_background = 2131362710;
    final public static int notification_main_column = 2131362713;
    final public static int notification_main_column_container = 2131362714;
    final public static int right_icon = 2131362915;
    final public static int right_side = 2131362916;
    /**
     * Same as fragment_container_view_tag: assigned in the static initializer, read at run time,
     * not usable as a case label.
     */
    final public static int special_effects_controller_view_tag;
    final public static int tag_accessibility_actions = 2131363055;
    final public static int tag_accessibility_clickable_spans = 2131363056;
    final public static int tag_accessibility_heading = 2131363057;
    final public static int tag_accessibility_pane_title = 2131363058;
    final public static int tag_screen_reader_focusable = 2131363062;
    final public static int tag_transition_group = 2131363064;
    final public static int tag_unhandled_key_event_manager = 2131363065;
    final public static int tag_unhandled_key_listeners = 2131363066;
    final public static int text = 2131363078;
    final public static int text2 = 2131363079;
    final public static int time = 2131363104;
    final public static int title = 2131363108;
    final public static int view_tree_lifecycle_owner = 2131363174;
    final public static int view_tree_saved_state_registry_owner = 2131363175;
    final public static int view_tree_view_model_store_owner = 2131363176;
    /**
     * The third blank final set in the static initializer, with the same run-time reading and
     * case-label limit as the other two.
     */
    final public static int visible_removing_fragment_view_tag;
}
