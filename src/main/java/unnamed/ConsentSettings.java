package unnamed;

/** The app's storage consent: ad storage and analytics storage, each granted, denied or unset (null). */
public final class ConsentSettings {
    public final Boolean adStorage;
    public final Boolean analyticsStorage;

    public ConsentSettings(Boolean adStorage, Boolean analyticsStorage) {
        this.adStorage = adStorage;
        this.analyticsStorage = analyticsStorage;
    }

    /** Whether the given storage is granted; unset counts as granted. */
    public final boolean isConsented(l53 type) {
        Boolean granted = type == l53.AD_STORAGE ? adStorage : analyticsStorage;
        return granted == null || granted;
    }

    /** As kept in the preferences: G (granted), D (denied) or - (unset), ad storage first. */
    @Override
    public final String toString() {
        return "G1" + code(adStorage) + code(analyticsStorage);
    }

    public static char code(Boolean granted) {
        return granted == null ? '-' : granted ? 'G' : 'D';
    }
}
