package unnamed;

/** The kinds of storage a measurement consent covers (the app's short name for it). */
public enum l53 {
    AD_STORAGE,
    ANALYTICS_STORAGE
}
