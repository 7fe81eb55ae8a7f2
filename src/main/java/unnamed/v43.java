package unnamed;

import android.os.RemoteException;

/** Play services' ICertData under its R8 name: a certificate's hash (c) and its bytes, wrapped (d). */
public interface v43 {
    int c() throws RemoteException;

    to0 d() throws RemoteException;
}
