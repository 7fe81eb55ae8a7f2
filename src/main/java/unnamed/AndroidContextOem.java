/*
 * Wraps one Android Context to expose its assets, files directory and application context, and
 * reads debug flag overrides from a text file. get() returns absent unless the build is eng or
 * userdebug with dev or test keys. Otherwise it moves to device-protected storage where needed and
 * relaxes StrictMode disk checks for the call. It then parses "overrides.txt" under the
 * "phenotype_hermetic" directory into a package-to-flag-to-value map wrapped in FlagOverrides. The
 * two constructors differ in whether the given context or its application context is stored.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.common.base.Optional;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

@VisibleForTesting
public final class AndroidContextOem implements ContextOem, OverridesSupplier {
    /**
     * openAssetFile and getApplicationContextOem test this for null; get, listAssets and
     * getFilesDir use it directly.
     */
    public final Context context;

    /**
     * Confirms the Object is a Context before the cast, then stores it as given and never swaps in
     * its application context.
     */
    public AndroidContextOem(Object obj) {
        ArgumentChecks.checkArgument(obj, obj instanceof Context, "ContextOem is expecting android.content.Context in constructor");
        this.context = (Context) obj;
    }

    @Override
    public Object get() {
        Object lock = FlagStore.lock;
        String type = Build.TYPE;
        String tags = Build.TAGS;
        Optional result;
        // Overrides are only read on eng/userdebug builds signed with dev or test keys
        if (!type.equals("eng") && !type.equals("userdebug") || !tags.contains("dev-keys") && !tags.contains("test-keys")) {
            // For example, type "user", or tags holding only "release-keys", return absent here
            // without touching the disk.
            result = Optional.absent();
        } else {
            Context storageContext = this.context;
            // Device-protected storage can be read before the user first unlocks the device. The
            // context is switched to it only where the platform offers it and it is not already in
            // use, so getDir below resolves there.
            if (Build.VERSION.SDK_INT >= 24 && !storageContext.isDeviceProtectedStorage()) {
                storageContext = storageContext.createDeviceProtectedStorageContext();
            }
            // The previous policy returned here is restored in the finally block, so the relaxed
            // read and write checks end with this call even when parsing throws.
            StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
            try {
                StrictMode.allowThreadDiskWrites();
                File candidate;
                try {
                    // getDir may create the directory, which is why writes are allowed too; a
                    // RuntimeException from it counts as no file.
                    candidate = new File(storageContext.getDir("phenotype_hermetic", 0), "overrides.txt");
                } catch (RuntimeException e) {
                    candidate = null;
                }
                Optional overridesFile;
                if (candidate != null && candidate.exists()) {
                    overridesFile = Optional.of(candidate);
                } else {
                    overridesFile = Optional.absent();
                }
                if (!overridesFile.isPresent()) {
                    result = Optional.absent();
                } else {
                    File file = (File) overridesFile.get();
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
                        HashMap flags = new HashMap<>();
                        // Maps raw value text to its decoded form, so a value repeated on many
                        // lines is decoded once.
                        HashMap decodedValues = new HashMap<>();
                        while (true) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            // Each line is "<package> <flag> <value>", flag and value URI-encoded
                            String[] parts = line.split(" ", 3);
                            // The limit of 3 keeps spaces inside the value: "pkg flag a b" gives
                            // "pkg", "flag", "a b". Lines with fewer fields, such as blank ones,
                            // are skipped.
                            if (parts.length != 3) {
                                continue;
                            }
                            String packageName = new String(parts[0]);
                            String flagName = Uri.decode(new String(parts[1]));
                            String value = (String) decodedValues.get(parts[2]);
                            if (value == null) {
                                String rawValue = new String(parts[2]);
                                value = Uri.decode(rawValue);
                                // Only short or unchanged values are cached for reuse
                                if (value.length() < 1024 || value == rawValue) {
                                    decodedValues.put(rawValue, value);
                                }
                            }
                            // The first line for a package creates its inner map; a later line
                            // with the same package and flag replaces the earlier value.
                            if (!flags.containsKey(packageName)) {
                                flags.put(packageName, new HashMap<>());
                            }
                            ((Map) flags.get(packageName)).put(flagName, value);
                        }
                        Log.i("HermeticFileOverrides", "Parsed " + file.toString());
                        result = Optional.of(new FlagOverrides(flags));
                    } catch (IOException e) {
                        // A read error leaves get() as an unchecked exception, after the finally
                        // block has restored the thread policy.
                        throw new RuntimeException(e);
                    }
                }
            } finally {
                StrictMode.setThreadPolicy(policy);
            }
        }
        return result;
    }

    @Override
    public final SessionConfigHolder openAssetFile(String str) {
        // Returns null when the context is null or openFd throws, after logging the error.
        SessionConfigHolder sessionConfigHolder = null;
        Context context = this.context;
        if (context != null) {
            try {
                sessionConfigHolder = new SessionConfigHolder(context.getAssets().openFd(str));
            } catch (IOException e) {
                AudioLog.log(this, "error when opening asset file descriptor: " + e.getMessage());
            }
        }
        return sessionConfigHolder;
    }

    @Override
    public final Object getContext() {
        return this.context;
    }

    @Override
    public final ContextOem getApplicationContextOem() {
        // Each call builds a new wrapper through the Object constructor, so the application
        // context is kept as it is.
        Context context = this.context;
        if (context != null) {
            return new AndroidContextOem(context.getApplicationContext());
        }
        return null;
    }

    @Override
    public final String[] listAssets(String str) {
        try {
            return this.context.getAssets().list(str);
        } catch (IOException e) {
            AudioLog.log(this, "error on returning all the assets: " + e.getMessage());
            return null;
        }
    }

    @Override
    public final File getFilesDir() {
        return this.context.getFilesDir();
    }

    public AndroidContextOem(Context context, int i) {
        // With i == 2 the context is stored as given, with no null check. Any other i requires
        // both the context and its application context to be non-null, and stores the latter.
        if (i != 2) {
            NullChecks.checkNotNull(context);
            Context applicationContext = context.getApplicationContext();
            NullChecks.checkNotNull(applicationContext);
            this.context = applicationContext;
        } else {
            this.context = context;
        }
    }
}
