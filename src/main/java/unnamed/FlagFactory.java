package unnamed;

import android.net.Uri;

/**
 * Makes the phenotype flags of one flag source (a content URI) and says how they are read: whether
 * the debug bypass setting is ignored and whether the fallback read by flag name is skipped.
 */
public final class FlagFactory {
    public final Uri uri;
    public final boolean ignoreDebugBypass;
    public final boolean skipFallbackLookup;

    public FlagFactory(Uri uri, boolean ignoreDebugBypass, boolean skipFallbackLookup) {
        this.uri = uri;
        this.ignoreDebugBypass = ignoreDebugBypass;
        this.skipFallbackLookup = skipFallbackLookup;
    }

    public final BooleanValueParser createBooleanFlag(String name, boolean defaultValue) {
        return new BooleanValueParser(this, name, defaultValue);
    }
}
