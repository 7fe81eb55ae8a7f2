package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.exoplayer2.database.DatabaseIOException;
import com.solvolia.vgdrm.api.base.VGDrmOnActivationListener;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import sky.com.search.SearchActivity;

/**
 * One class serving several roles, chosen by variant; first and second mean different things per
 * role. Variant 3 is a polynomial over a ModulusField: first holds the field and second holds the
 * int[] coefficients, highest degree first.
 */
public final class ModulusPoly implements TaskCompleteListener, ResultCallback3, CueTimeline, VGDrmOnActivationListener, TaskContinuation {
    // Selects which of the merged roles this instance plays.
    public final int variant;
    public Object first;
    public Object second;
    /**
     * Order must match the cursor indices read in getAll: 0 is name, 1 is length, 2 is
     * last_touch_timestamp.
     */
    public static final String[] METADATA_COLUMNS = {"name", "length", "last_touch_timestamp"};

    /**
     * Expects first to be an Activity and second a Dialog. The dialog is dismissed only after the
     * search activity is started, and the date goes along as epoch millis under "timestamp".
     */
    @Override
    public void onResult(final Object o) {
        final Date date = (Date)o;
        final Activity activity = (Activity)this.first;
        final Intent intent = new Intent(activity, SearchActivity.class);
        intent.setAction("android.intent.action.SEARCH");
        intent.putExtra("timestamp", date.getTime());
        activity.startActivity(intent);
        ((Dialog)this.second).dismiss();
    }

    /**
     * Status 0 is success. Every other status is reported to the callback as a named error with
     * the raw code appended. A status not listed falls through each nested default to
     * ACTIVATION_STATUS_UNKNOWN_ERROR.
     */
    @Override
    public void onActivationResult(final int status, final int code) {
        final ActivationCallback activationCallback = (ActivationCallback)this.first;
        String str = null;
        switch (status) {
            default: {
                switch (status) {
                    default: {
                        switch (status) {
                            default: {
                                switch (status) {
                                    default: {
                                        str = "ACTIVATION_STATUS_UNKNOWN_ERROR";
                                        break;
                                    }
                                    case -35651555: {
                                        str = "ACTIVATION_STATUS_SGW_FAILURE";
                                        break;
                                    }
                                    case -35651556: {
                                        str = "ACTIVATION_STATUS_SGW_HTTP_ERROR";
                                        break;
                                    }
                                    case -35651557: {
                                        str = "ACTIVATION_STATUS_SGW_CONNECTION_TIMED_OUT";
                                        break;
                                    }
                                    case -35651558: {
                                        str = "ACTIVATION_STATUS_SGW_SERVICE_NOT_AVAILABLE";
                                        break;
                                    }
                                }
                                break;
                            }
                            case -35651582: {
                                str = "ACTIVATION_STATUS_WRONG_USERNAME_OR_SECURITY_PARAMETER";
                                break;
                            }
                            case -35651581: {
                                str = "ACTIVATION_STATUS_DEVICE_PROBLEM";
                                break;
                            }
                            case -35651580: {
                                str = "ACTIVATION_STATUS_NUM_OF_DEVICES_EXCEEDED";
                                break;
                            }
                            case -35651579: {
                                str = "ACTIVATION_STATUS_INTERNAL_ERROR";
                                break;
                            }
                            case -35651578: {
                                str = "ACTIVATION_STATUS_COMMUNICATION_ERROR";
                                break;
                            }
                            case -35651577: {
                                str = "ACTIVATION_STATUS_THIRD_PARTY_SERVER_ERROR";
                                break;
                            }
                        }
                        break;
                    }
                    case -32505350: {
                        str = "ACTIVATION_STATUS_INVALID_USERNAME_OR_PASSWORD";
                        break;
                    }
                    case -34668532: {
                        str = "ACTIVATION_STATUS_USER_ALREADY_ACTIVATED";
                        break;
                    }
                    case -34668543: {
                        str = "ACTIVATION_STATUS_NETWORK_DISCONNECTED";
                        break;
                    }
                    case -35651562: {
                        str = "ACTIVATION_STATUS_DEVICE_SUSPENDED";
                        break;
                    }
                    case -35651570: {
                        str = "ACTIVATION_STATUS_DRM_SERVER_ERROR";
                        break;
                    }
                }
                break;
            }
            case -3: {
                str = "ACTIVATION_STATUS_GENERAL_ERROR";
                break;
            }
            case -41942841: {
                str = "ACTIVATION_STATUS_3RDPARTY_SERVER_HTTP_ERROR";
                break;
            }
            case 0: {
                // On success the id in second and the activation time are stored even when there
                // is no callback.
                PrefsHelper.putString("pref:hmc_householdIdActivated", (String)this.second);
                PrefsHelper.putLong(System.currentTimeMillis(), "pref:hmc_lastActivationTime");
                if (activationCallback != null) {
                    activationCallback.onActivated();
                    return;
                }
                return;
            }
        }
        if (activationCallback != null) {
            // For example, status -3 with code 7 gives "ACTIVATION_STATUS_GENERAL_ERROR: 7".
            activationCallback.onError(new DrmError(status, str + ": " + code));
        }
    }

    @Override
    public RequestContext2 then(final Object o) {
        final Boolean b = (Boolean)o;
        // The boolean result of the previous task is handed on to a new DeferredCall on the host's
        // executor, and the submitted task is returned.
        return ((RequestHost)this.second).executor.submit(new DeferredCall(0, this, b));
    }

    /**
     * Checking only the first element is enough because the constructor strips leading zeros, so
     * the zero polynomial is always stored as {0}.
     */
    public boolean isZero() {
        return ((int[])this.second)[0] == 0;
    }

    @Override
    public int getNextEventTimeIndex(final long timeUs) {
        final long[] array = (long[])this.second;
        final int index = BuildConfig.ceilIndex(array, timeUs, false, false);
        // -1 means no event index is left at or after timeUs.
        return (index >= array.length) ? -1 : index;
    }

    /**
     * Horner's rule in field arithmetic, with shortcuts for x=0 (constant term) and x=1 (sum of
     * coefficients). For {2,0,5}, which is 2x^2+5, at x=3: (2*3+0)*3+5 = 23.
     */
    public int evaluateAt(final int n) {
        if (n == 0) {
            return this.getCoefficient(0);
        }
        final ModulusField field = (ModulusField)this.first;
        final int[] array = (int[])this.second;
        if (n != 1) {
            int n2 = array[0];
            for (int i = 1; i < array.length; ++i) {
                n2 = field.add(field.multiply(n, n2), array[i]);
            }
            return n2;
        }
        final int length = array.length;
        int n3 = 0;
        for (int j = 0; j < length; ++j) {
            n3 = field.add(n3, array[j]);
        }
        return n3;
    }

    /**
     * Valid only because leading zeros are trimmed. The zero polynomial reports degree 0.
     */
    public int getDegree() {
        return ((int[])this.second).length - 1;
    }

    /**
     * Schoolbook convolution, where term i of this times term j of the other adds into slot i+j.
     * For {1,1} times {1,2}, that is (x+1)(x+2), the result is {1,3,2}.
     */
    public ModulusPoly multiply(final ModulusPoly modulusPoly) {
        final ModulusField otherField = (ModulusField)modulusPoly.first;
        final ModulusField field = (ModulusField)this.first;
        if (field.equals(otherField)) {
            if (this.isZero()) {
                return field.zero;
            }
            if (modulusPoly.isZero()) {
                return field.zero;
            }
            final int[] array = (int[])this.second;
            final int length = array.length;
            final int[] array2 = (int[])modulusPoly.second;
            final int length2 = array2.length;
            // The product of lengths a and b has a+b-1 slots. Any leading zeros are trimmed by the
            // constructor.
            final int[] array3 = new int[length + length2 - 1];
            for (int i = 0; i < length; ++i) {
                final int n = array[i];
                for (int j = 0; j < length2; ++j) {
                    final int n2 = i + j;
                    array3[n2] = field.add(array3[n2], field.multiply(n, array2[j]));
                }
            }
            return new ModulusPoly(field, array3);
        }
        throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
    }

    @Override
    public void onComplete(final RequestContext2 task) {
        ((TaskRegistry)this.second).sources.remove((CompletionSource)this.first);
    }

    public ModulusPoly subtract(final ModulusPoly modulusPoly) {
        final ModulusField otherField = (ModulusField)modulusPoly.first;
        if (((ModulusField)this.first).equals(otherField)) {
            if (modulusPoly.isZero()) {
                // Returns this instance itself, not a copy.
                return this;
            }
            final int[] array = (int[])modulusPoly.second;
            final int length = array.length;
            final int[] array2 = new int[length];
            // The % 929 maps a zero coefficient to 0 instead of 929. Coefficients must lie in
            // 0..928 for the result to stay in range.
            for (int i = 0; i < length; ++i) {
                // negate the coefficient modulo 929
                array2[i] = (929 - array[i]) % 929;
            }
            return this.add(new ModulusPoly((ModulusField)modulusPoly.first, array2));
        }
        throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
    }

    /**
     * Multiplying by 0 returns the field's shared zero and by 1 returns this itself, so callers
     * must not modify the returned coefficient arrays.
     */
    public ModulusPoly multiply(final int n) {
        final ModulusField field = (ModulusField)this.first;
        if (n == 0) {
            return field.zero;
        }
        if (n == 1) {
            return this;
        }
        final int[] array = (int[])this.second;
        final int length = array.length;
        final int[] array2 = new int[length];
        for (int i = 0; i < length; ++i) {
            array2[i] = field.multiply(array[i], n);
        }
        return new ModulusPoly(field, array2);
    }

    public void removeAll(final Set set) throws DatabaseIOException {
        ((String)this.second).getClass();
        try {
            final SQLiteDatabase writableDatabase = ((CacheDatabaseHelper)this.first).getWritableDatabase();
            // All deletes commit together or not at all. Names with no row simply delete nothing.
            writableDatabase.beginTransaction();
            try {
                final Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    writableDatabase.delete((String)this.second, "name = ?", new String[] { (String)iterator.next() });
                }
                writableDatabase.setTransactionSuccessful();
            }
            finally {
                writableDatabase.endTransaction();
            }
        }
        catch (SQLException ex) {
            throw new DatabaseIOException(ex);
        }
    }

    /**
     * Returns every row of the metadata table keyed by name. The table name must already be set by
     * initialize.
     */
    public HashMap<String, FileMetadata> getAll() throws DatabaseIOException {
        try {
            ((String)this.second).getClass();
            try (Cursor cursor = ((CacheDatabaseHelper)this.first).getReadableDatabase().query((String)this.second, METADATA_COLUMNS, null, null, null, null, null)) {
                final HashMap<String, FileMetadata> map = new HashMap<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    map.put(cursor.getString(0), new FileMetadata(cursor.getLong(1), cursor.getLong(2)));
                }
                return map;
            }
        }
        catch (SQLException cause) {
            throw new DatabaseIOException(cause);
        }
    }

    @Override
    public int getEventTimeCount() {
        return ((long[])this.second).length;
    }

    public int getCoefficient(final int n) {
        final int[] array = (int[])this.second;
        // Coefficients are stored highest degree first, so x^n sits n places from the end. For
        // {2,0,5}, getCoefficient(0) is 5 and getCoefficient(2) is 2. An n above the degree throws
        // ArrayIndexOutOfBoundsException.
        return array[array.length - 1 - n];
    }

    /**
     * Adds term by term, aligned at the constant end. Adding zero returns the other operand
     * itself.
     */
    public ModulusPoly add(final ModulusPoly modulusPoly) {
        final ModulusField otherField = (ModulusField)modulusPoly.first;
        final ModulusField field = (ModulusField)this.first;
        if (!field.equals(otherField)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        if (this.isZero()) {
            return modulusPoly;
        }
        if (modulusPoly.isZero()) {
            return this;
        }
        final int[] array = (int[])this.second;
        final int[] array2 = (int[])modulusPoly.second;
        int[] array3;
        int[] array4;
        int n;
        // With equal lengths the second operand counts as the longer one and n2 is 0. Cancelled
        // leading terms are trimmed by the constructor.
        if (array.length > array2.length) {
            array3 = array;
            array4 = array2;
            n = array.length;
        }
        else {
            array4 = array;
            n = array2.length;
            array3 = array2;
        }
        final int[] array5 = new int[n];
        // Terms above the shorter operand's degree are copied unchanged. For lengths 3 and 2, one
        // term is copied and two are summed.
        final int n2 = n - array4.length;
        System.arraycopy(array3, 0, array5, 0, n2);
        for (int i = n2; i < n; ++i) {
            array5[i] = field.add(array4[i - n2], array3[i]);
        }
        return new ModulusPoly(field, array5);
    }

    @Override
    public String toString() {
        // Only the polynomial role is printed. For {1,0,5} the output is "x^2 + 5": zero terms are
        // skipped and a coefficient of 1 is omitted except on the constant term.
        if (this.variant == 3) {
            final StringBuilder sb = new StringBuilder(this.getDegree() * 8);
            for (int i = this.getDegree(); i >= 0; --i) {
                int n;
                if ((n = this.getCoefficient(i)) != 0) {
                    if (n < 0) {
                        sb.append(" - ");
                        n = -n;
                    }
                    else if (sb.length() > 0) {
                        sb.append(" + ");
                    }
                    if (i == 0 || n != 1) {
                        sb.append(n);
                    }
                    if (i != 0) {
                        if (i == 1) {
                            sb.append('x');
                        }
                        else {
                            sb.append("x^");
                            sb.append(i);
                        }
                    }
                }
            }
            return sb.toString();
        }
        return super.toString();
    }

    @Override
    public long getEventTime(final int n) {
        // Both bounds are checked before indexing into the event times.
        ArgumentChecks.check(n >= 0);
        final long[] array = (long[])this.second;
        ArgumentChecks.check(n < array.length);
        return array[n];
    }

    public void initialize(final long n) throws DatabaseIOException {
        final CacheDatabaseHelper helper = (CacheDatabaseHelper)this.first;
        try {
            // The table name is built from the id in hex, so 255 gives
            // "ExoPlayerCacheFileMetadataff". It is set before any database access.
            final String hexString = Long.toHexString(n);
            final StringBuilder sb = new StringBuilder();
            sb.append("ExoPlayerCacheFileMetadata");
            sb.append(hexString);
            this.second = sb.toString();
            // If the stored version for this id is not 1, the table is dropped and recreated and
            // any existing rows are lost. Writing the version in the same transaction keeps the
            // version and the schema change atomic.
            if (AnimatorListenerBase.getVersion(helper.getReadableDatabase(), 2, hexString) != 1) {
                final SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                writableDatabase.beginTransaction();
                try {
                    AnimatorListenerBase.setVersion(writableDatabase, 2, hexString, 1);
                    final StringBuilder sb2 = new StringBuilder();
                    sb2.append("DROP TABLE IF EXISTS ");
                    sb2.append((String)this.second);
                    writableDatabase.execSQL(sb2.toString());
                    final StringBuilder sb3 = new StringBuilder();
                    sb3.append("CREATE TABLE ");
                    sb3.append((String)this.second);
                    sb3.append(" (name TEXT PRIMARY KEY NOT NULL,length INTEGER NOT NULL,last_touch_timestamp INTEGER NOT NULL)");
                    writableDatabase.execSQL(sb3.toString());
                    writableDatabase.setTransactionSuccessful();
                }
                finally {
                    writableDatabase.endTransaction();
                }
            }
        }
        catch (SQLException ex) {
            throw new DatabaseIOException(ex);
        }
    }

    @Override
    public List getCues(final long timeUs) {
        // first and second must be parallel arrays of the same length. A -1 index or an EMPTY cue
        // yields an empty list.
        final int index = BuildConfig.floorIndex((long[])this.second, timeUs, false);
        if (index != -1) {
            final SubtitleCue cue = ((SubtitleCue[])this.first)[index];
            if (cue != SubtitleCue.EMPTY) {
                return Collections.singletonList(cue);
            }
        }
        return Collections.emptyList();
    }

    /**
     * Arguments come in the order second, then first.
     */
    public ModulusPoly(final int variant, final Object second, final Object first) {
        this.variant = variant;
        this.second = second;
        this.first = first;
    }

    /**
     * Polynomial role. An empty array throws, leading zeros are dropped, and all zeros become {0};
     * for example {0,0,3,1} is stored as {3,1}. An untrimmed array is kept as given, not copied.
     */
    public ModulusPoly(final ModulusField field, final int[] coefficients) {
        this.variant = 3;
        if (coefficients.length != 0) {
            this.first = field;
            if (coefficients.length > 1 && coefficients[0] == 0) {
                int length;
                for (length = 1; length < coefficients.length && coefficients[length] == 0; ++length) {}
                if (length == coefficients.length) {
                    this.second = new int[] { 0 };
                }
                else {
                    final int[] trimmed = new int[coefficients.length - length];
                    System.arraycopy(coefficients, length, this.second = trimmed, 0, trimmed.length);
                }
            }
            else {
                this.second = coefficients;
            }
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Arguments come in the order first, then second.
     */
    public ModulusPoly(final Object obj, final Object obj2, final int n, final boolean b) {
        this.variant = n;
        this.first = obj;
        this.second = obj2;
    }

    public ModulusPoly(final int variant) {
        this.variant = variant;
        // Only variant 4 gets two counters. Other variants leave first and second null.
        switch (variant) {
            case 4: {
                this.first = new AtomicInteger();
                this.second = new AtomicInteger();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Cache metadata role. second holds no table name until initialize is called.
     */
    public ModulusPoly(final CacheDatabaseHelper helper) {
        this.variant = 0;
        this.first = helper;
    }
}
