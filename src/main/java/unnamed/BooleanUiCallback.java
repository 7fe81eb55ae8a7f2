/*
 * Receives a Boolean result and posts a BooleanUiTask carrying it onto the UI thread of the target
 * fragment's activity.
 */
package unnamed;

import java.io.Serializable;

public final class BooleanUiCallback implements ResultCallback3 {

    public boolean state;
    public Serializable payload;
    public Object target;

    public BooleanUiCallback() {
    }

    @Override
    public void onResult(final Object result) {
        // target must be a StatsFragment that still has an activity.
        final Boolean flag = (Boolean) result;
        ((StatsFragment) target).getActivity().runOnUiThread(new BooleanUiTask(BooleanUiCallback.this, flag));
    }
}
