/*
 * Binder interface that delivers a String array; calls may throw RemoteException across processes.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface StringArrayCallback extends IInterface
{
    void onStrings(final String[] values) throws RemoteException;
}
