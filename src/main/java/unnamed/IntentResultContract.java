package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

/**
 * Passes the input through as the intent and wraps the returned data and code in an
 * ActivityResult.
 */
public final class IntentResultContract extends BaseResultContract {
    @Override
    public final Intent toIntent(Object obj) {
        return (Intent) obj;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        return new ActivityResult(intent, resultCode);
    }
}
