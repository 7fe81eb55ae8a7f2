package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzav;
import com.google.android.gms.measurement.internal.zzp;

import java.util.List;

/** The measurement service's calls, as the client's dispatcher makes them. */
public interface MeasurementServiceInterface extends IInterface {
    void logEvent(zzav event, zzp app) throws RemoteException;

    byte[] sendEvent(zzav event, String packageName) throws RemoteException;

    void addConditionalProperty(zzab property, zzp app) throws RemoteException;

    /** The app's current screen: the time it was set, its label and class, and the app's package. */
    void setCurrentScreen(long time, String label, String source, String packageName) throws RemoteException;

    List<zzab> getConditionalUserProperties(String origin, String namePrefix, zzp app) throws RemoteException;

    List getUserProperties(String origin, String namePrefix, boolean includeInternal, zzp app) throws RemoteException;

    List getUserProperties(String appId, String origin, String namePrefix, boolean includeInternal) throws RemoteException;
}
