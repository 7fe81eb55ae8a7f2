/*
 * Holds an activity and an intent; when zaa() runs, it starts that intent for a result, doing
 * nothing if the intent is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public final class StartActivityAction extends com.google.android.gms.common.internal.zag {
    public final Intent intent;
    public final Activity activity;
    public final int requestCode;

    public StartActivityAction(Activity activity, Intent intent) {
        this.intent = intent;
        this.activity = activity;
        // The request code is fixed, so results come back tagged with 2.
        this.requestCode = 2;
    }

    @Override
    public final void zaa() {
        Intent intent = this.intent;
        if (intent != null) {
            this.activity.startActivityForResult(intent, this.requestCode);
        }
    }
}
