/*
 * Reads a typed flag value through a chain of sources and caches it until a global version counter
 * moves past the cached one. resolveValue needs FlagContext set first. It checks a debug bypass
 * setting, then a content provider at the flag's URI, then a direct lookup by name, then
 * defaultValue, and finally any overrides object, whose entry or defaultValue replaces all of
 * that. Subclasses turn raw values into the flag's type in parseValue, and a null from it counts
 * as not found. Incrementing configVersion makes every flag resolve again on its next read.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import com.google.common.base.Optional;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nullable;

public abstract class PhenotypeFlag {

    @Nullable
    public static volatile FlagEnvironment FlagContext;
    public static final Object lock;
    /**
     * Shared by all flags. Each flag's cachedVersion starts at -1, so its first resolveValue
     * always resolves, even while configVersion is still 0.
     */
    public static final AtomicInteger configVersion;
    public volatile int cachedVersion;
    public volatile Object cachedValue;
    public final String flagName;
    public final Object defaultValue;
    public final FlagFactory settings;

    static {
        lock = new Object();
        new AtomicReference();
        configVersion = new AtomicInteger();
    }

    public PhenotypeFlag(FlagFactory flagsCompanion, String s, Object obj) {
        this.cachedVersion = -1;
        if (flagsCompanion.uri == null) {
            throw new IllegalArgumentException("Must pass a valid SharedPreferences file name or ContentProvider URI");
        }
        this.settings = flagsCompanion;
        this.flagName = s;
        this.defaultValue = obj;
    }

    public abstract Object parseValue(final Object p0);

    public final Object resolveValue() {
        // The version is read once outside the lock and checked again inside, so only one thread
        // per flag resolves for a given version.
        final int value = PhenotypeFlag.configVersion.get();
        if (this.cachedVersion < value) {
            synchronized (this) {
                if (this.cachedVersion < value) {
                    final FlagEnvironment flagContext;
                    if ((flagContext = PhenotypeFlag.FlagContext) == null) {
                        throw new IllegalStateException("Must call PhenotypeFlag.init() first");
                    }
                    Object o3;
                    String bypassValue;
                    // Unless the factory ignores it, a debug bypass value matching ENABLED_VALUE
                    // skips the provider, leaving the value to the lookups below.
                    if (!this.settings.ignoreDebugBypass
                            && (bypassValue = FlagReader.getInstance(flagContext.context).read("gms:phenotype:phenotype_flag:debug_bypass_phenotype")) != null
                            && FlagPatterns.ENABLED_VALUE.matcher(bypassValue).matches()) {
                        if (Log.isLoggable("PhenotypeFlag", 3)) {
                            "Bypass reading Phenotype values for flag: ".concat(String.valueOf(this.flagName));
                        }
                        o3 = null;
                    }
                    else {
                        final Uri uri = this.settings.uri;
                        Resolver resolver;
                        if (uri != null) {
                            // If ProviderCheck does not report the provider as available, there is
                            // no resolver and the code falls through to the name lookup.
                            if (ProviderCheck.isAvailable(flagContext.context, uri)) {
                                resolver = SettingsCache.getInstance(flagContext.context.getContentResolver(), this.settings.uri);
                            }
                            else {
                                resolver = null;
                            }
                        }
                        else {
                            resolver = FallbackResolver.getInstance();
                        }
                        if (resolver != null) {
                            final Object resolve = resolver.resolve(this.flagName);
                            if (resolve != null) {
                                o3 = this.parseValue(resolve);
                            }
                            else {
                                o3 = null;
                            }
                        }
                        else {
                            o3 = null;
                        }
                    }
                    if (o3 == null) {
                        String fallbackValue;
                        // When skipFallbackLookup is set, the name lookup is skipped entirely,
                        // leaving defaultValue.
                        if (!this.settings.skipFallbackLookup
                                && (fallbackValue = FlagReader.getInstance(flagContext.context).read(this.settings.skipFallbackLookup ? null : this.flagName)) != null) {
                            o3 = this.parseValue(fallbackValue);
                        }
                        else {
                            o3 = null;
                        }
                        if (o3 == null) {
                            o3 = this.defaultValue;
                        }
                    }
                    // When overrides are present they win over everything above: the entry under
                    // the URI string and flag name is parsed, and without one the result becomes
                    // defaultValue even if a provider gave a value.
                    final Optional overrides = (Optional) flagContext.overridesSupplier.get();
                    if (overrides.isPresent()) {
                        final FlagOverrides flagOverrides = (FlagOverrides) overrides.get();
                        final Uri overrideUri = this.settings.uri;
                        String o5 = null;
                        if (overrideUri != null) {
                            final String string = overrideUri.toString();
                            final Map map = (Map) flagOverrides.overridesByUri.get(string);
                            if (map != null) {
                                o5 = (String) map.get("".concat(String.valueOf(this.flagName)));
                            }
                        }
                        if (o5 == null) {
                            o3 = this.defaultValue;
                        }
                        else {
                            o3 = this.parseValue(o5);
                        }
                    }
                    // cachedValue is written before cachedVersion and both are volatile, so a
                    // thread that sees the new version outside the lock also sees this value.
                    this.cachedValue = o3;
                    this.cachedVersion = value;
                }
            }
        }
        return this.cachedValue;
    }

}
