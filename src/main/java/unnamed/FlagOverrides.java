package unnamed;

import java.util.Map;

/** Flag values read from the overrides file: package (or uri) -> flag name -> value. */
public final class FlagOverrides {
    public final Map overridesByUri;

    public FlagOverrides(Map overridesByUri) {
        this.overridesByUri = overridesByUri;
    }
}
