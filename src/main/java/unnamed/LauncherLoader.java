package unnamed;

import sky.com.SKYLauncherActivity;

/**
 * The launcher's first step: once the module configuration is in, the launcher may go on.
 */
public final class LauncherLoader {
    public final SKYLauncherActivity activity;

    public LauncherLoader(SKYLauncherActivity activity) {
        this.activity = activity;
    }

    public final void done() {
        activity.pendingSteps.remove(SKYLauncherActivity.DEFAULT_STEP);
        activity.proceedToServices();
    }
}
