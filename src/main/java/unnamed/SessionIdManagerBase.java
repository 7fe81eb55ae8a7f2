package unnamed;

import java.net.SocketException;

/** The base of a session-id manager: a lifecycle part that lets go of its sessions on stop. */
public abstract class SessionIdManagerBase extends Container {
    public void onStop() {
    }

    @Override
    public void doStop() throws InterruptedException, SocketException {
        onStop();
        super.doStop();
    }
}
