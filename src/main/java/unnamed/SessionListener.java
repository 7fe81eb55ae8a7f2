/*
 * Result listener that, on each progress callback, tells SkyRemote to hold the owner's current key
 * code; failures are ignored.
 */
package unnamed;

public final class SessionListener implements SkyRemote.ResultListener
{
    public final SessionHost.SessionOwner owner;

    public SessionListener(final SessionHost.SessionOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onProgress(final boolean flag) {
        // The code is read on every callback, so changes made by the owner take effect; 0 means no
        // key to hold.
        final int code = this.owner.code;
        if (code != 0) {
            SkyRemote.holdKey(code);
        }
    }
}
