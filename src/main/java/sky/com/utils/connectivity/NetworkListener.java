/*
 * Result listener for SkyRemote connection tests whose failure and progress callbacks do nothing.
 */
package sky.com.utils.connectivity;

import unnamed.SkyRemote;

public final class NetworkListener implements SkyRemote.ResultListener {
    @Override
    public final void onFailure() {}

    @Override
    public final void onProgress(boolean bool) {}
}
