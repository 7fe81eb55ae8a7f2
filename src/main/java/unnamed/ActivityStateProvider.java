package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.savedstate.SavedStateRegistry;

public final class ActivityStateProvider implements SavedStateRegistry.SavedStateProvider {

    public final AppCompatActivity activity;

    public ActivityStateProvider(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Bundle saveState() {

        Bundle state = new Bundle();
        // getClass() throws NullPointerException if getDelegate() returns null. The returned Bundle is
        // always empty.
        activity.getDelegate().getClass();

        return state;
    }
}
