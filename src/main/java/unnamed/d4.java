package unnamed;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/** The advertising id client under the app's short names: a(context) reads the id and its limit flag. */
public final class d4 {
    /** An advertising id (a) and whether ad tracking is limited (b). */
    public static final class a {
        public final String a;
        public final boolean b;

        public a(String id, boolean limited) {
            this.a = id;
            this.b = limited;
        }
    }

    public static a a(Context context) throws Exception {
        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        return new a(info.getId(), info.isLimitAdTrackingEnabled());
    }
}
