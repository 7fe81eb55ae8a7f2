package unnamed;

/** The measurement's short internal event names (keys) beside the names apps log them under (values). */
public final class EventNameTables {
    public static final String[] keys = {"_aa", "_ac", "_ae", "_ab", "_ar", "_aq", "_cd", "_cmp", "_e", "_err",
            "_f", "_iap", "_nd", "_nf", "_no", "_nr", "_ou", "_s", "_au", "_ui", "_v", "_vs", "_xa", "_xu"};
    public static final String[] values = {"ad_activeview", "ad_click", "app_exception", "app_background",
            "ad_reward", "ad_query", "app_clear_data", "firebase_campaign", "user_engagement", "error", "first_open",
            "in_app_purchase", "notification_dismiss", "notification_foreground", "notification_open",
            "notification_receive", "os_update", "session_start", "app_update", "app_remove", "first_visit",
            "screen_view", "ad_exposure", "adunit_exposure"};
}
