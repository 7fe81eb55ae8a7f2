package unnamed;

/** The measurement flag that says whether the Android ID feature is deleted. */
public interface AndroidIdFeature {
    boolean isEnabled();
}
