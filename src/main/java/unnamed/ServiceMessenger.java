package unnamed;

import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * The Play services messenger a MessengerClient sends its requests to, made from the binder it bound;
 * its calls, as a binder's, may fail with a RemoteException.
 */
public final class ServiceMessenger {
    public final Messenger messenger;

    public ServiceMessenger(IBinder binder) throws RemoteException {
        this.messenger = new Messenger(binder);
    }

    public void send(Message message) throws RemoteException {
        messenger.send(message);
    }
}
