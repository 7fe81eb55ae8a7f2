/*
 * Activity result contract that launches the caller's Intent unchanged and wraps the returned
 * result code and data in an ActivityResult.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

public final class IntentResultContract extends ActivityResultContract {
    @Override
    public final Intent createIntent(Context context, Object obj) {
        // The input must already be an Intent, or the cast throws.
        return (Intent) obj;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
