/*
 * Supplies the advertising id and its limit-ad-tracking flag, read from d4.a(context) on a worker
 * thread and cached until an expiry on the elapsed-realtime clock. A setting chooses between a
 * per-key cache map and one shared set of fields. The consent and MD5 methods both go through
 * getAdvertisingIdInfo. The constructor also binds five long preferences, each defaulting to 0, on
 * the playbackState store.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Pair;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;

public final class AdvertisingIdProvider extends BaseTask2 {
  /**
   * Maps each key to a TimestampedFlag whose timestamp is the elapsedRealtime at which the entry
   * stops being served; used only while ADVERTISING_ID_ENABLED is on.
   */
  public final HashMap cache;
  /**
   * Shared slot for the other mode: one id, flag and expiry serve every key, so whichever key
   * triggers a refresh sets the expiry for all.
   */
  public String advertisingId;
  public boolean limitAdTracking;
  public long advertisingIdExpiry;
  public final LongPreference lastDeleteStale;
  public final LongPreference backoff;
  public final LongPreference lastUpload;
  public final LongPreference lastUploadAttempt;
  public final LongPreference midnightOffset;

  public AdvertisingIdProvider(ComponentHost host) {
    super(host);
    this.cache = new HashMap();
    PlaybackState preferences = appContext.playbackState;
    AppContext.checkNotNull(preferences);
    this.lastDeleteStale = new LongPreference(preferences, "last_delete_stale", 0L);
    preferences = appContext.playbackState;
    AppContext.checkNotNull(preferences);
    this.backoff = new LongPreference(preferences, "backoff", 0L);
    preferences = appContext.playbackState;
    AppContext.checkNotNull(preferences);
    this.lastUpload = new LongPreference(preferences, "last_upload", 0L);
    preferences = appContext.playbackState;
    AppContext.checkNotNull(preferences);
    this.lastUploadAttempt = new LongPreference(preferences, "last_upload_attempt", 0L);
    preferences = appContext.playbackState;
    AppContext.checkNotNull(preferences);
    this.midnightOffset = new LongPreference(preferences, "midnight_offset", 0L);
  }

  @Override
  public final void cleanup() {
  }

  @Deprecated
  public final Pair getAdvertisingIdInfo(String advertisingIdKey) {
    checkOnWorkerThread();
    AppContext appContext = this.appContext;
    appContext.clock.getClass();
    long elapsedRealtime = SystemClock.elapsedRealtime();
    ThreadChecker.check();
    Settings3 settings3 = appContext.settings;
    Analytics analytics = appContext.analytics;
    Context context = appContext.context;
    if (settings3.getBoolean(null, Constants.ADVERTISING_ID_ENABLED)) {
      TimestampedFlag timestampedFlag = (TimestampedFlag) cache.get(advertisingIdKey);
      if (timestampedFlag != null && elapsedRealtime < timestampedFlag.timestamp) {
        return new Pair(timestampedFlag.label, timestampedFlag.enabled);
      }
      // Computed before the fetch so a failed fetch is cached for the full max age too. Example:
      // now 10,000 ms and max age 60,000 give 70,000, and calls before then reuse the entry.
      long expiry = elapsedRealtime + settings3.getLong(advertisingIdKey, Constants.ADVERTISING_ID_MAX_AGE);
      try {
        d4.a advertisingIdInfo = d4.a(context);
        String info = advertisingIdInfo.a;
        boolean limited = advertisingIdInfo.b;
        // A null id is stored as the empty string; the flag is kept as returned.
        timestampedFlag = info != null ? new TimestampedFlag(expiry, info, limited) : new TimestampedFlag(expiry, "", limited);
        cache.put(advertisingIdKey, timestampedFlag);
        return new Pair(timestampedFlag.label, timestampedFlag.enabled);
      } catch (Exception exception) {
        AppContext.checkInitialized(analytics);
        analytics.errorLogger.error(exception, "Unable to get advertising id");
        // A failure caches an empty id with the flag false, so nothing is retried before expiry.
        timestampedFlag = new TimestampedFlag(expiry, "", false);
        cache.put(advertisingIdKey, timestampedFlag);
        return new Pair(timestampedFlag.label, timestampedFlag.enabled);
      }
    }
    if (advertisingId != null && elapsedRealtime < advertisingIdExpiry) {
      return new Pair<>(advertisingId, limitAdTracking);
    }
    // Set before the fetch, so a failure also holds until this expiry; on failure limitAdTracking
    // keeps its previous value.
    advertisingIdExpiry = elapsedRealtime + settings3.getLong(advertisingIdKey, Constants.ADVERTISING_ID_MAX_AGE);
    try {
      d4.a advertisingIdInfo2 = d4.a(context);
      // Reset to empty first, so even a null id leaves advertisingId non-null and the check above
      // can reuse it.
      advertisingId = "";
      String id = advertisingIdInfo2.a;
      if (id != null) {
        advertisingId = id;
      }
      limitAdTracking = advertisingIdInfo2.b;
    } catch (Exception exception2) {
      AppContext.checkInitialized(analytics);
      analytics.errorLogger.error(exception2, "Unable to get advertising id");
      advertisingId = "";
    }
    return new Pair<>(advertisingId, limitAdTracking);
  }

  public final Pair getAdvertisingIdIfConsented(String advertisingIdKey, ConsentSettings consentSettings) {
    // Without AD_STORAGE consent, returns an empty id and false without reading or filling any
    // cache.
    return consentSettings.isConsented(l53.AD_STORAGE) ? getAdvertisingIdInfo(advertisingIdKey) : new Pair<>("", Boolean.FALSE);
  }

  @Deprecated
  public final String getMd5AdvertisingId(String advertisingIdKey) {
    checkOnWorkerThread();
    String str = (String) getAdvertisingIdInfo(advertisingIdKey).first;
    MessageDigest md5Digest = HelperUtils.getMd5Digest();
    // BigInteger with signum 1 reads the digest as unsigned, and %032X zero-pads to 32 uppercase
    // hex digits, so a digest starting 0x0A keeps its leading 0A. Returns null when no MD5 digest
    // is available.
    return md5Digest == null ? null : String.format(Locale.US, "%032X", new BigInteger(1, md5Digest.digest(str.getBytes())));
  }
}
