/*
 * Binds to the measurement service through BaseGmsClient. The base class uses the start action and
 * the service descriptor to reach the service, and getMinApkVersion to check the installed
 * services version. Once bound, it hands the binder to createServiceInterface to get a typed
 * interface.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.GmsClientSupervisor;

public final class MeasurementServiceClient extends BaseGmsClient {

  public MeasurementServiceClient(Context context, Looper looper, GmsClientSupervisor clientSettings, GoogleApiAvailabilityLight connectionCallbacks, int startServiceId, BaseGmsClient.BaseConnectionCallbacks connectionSuccessListener, BaseGmsClient.BaseOnConnectionFailedListener connectionFailureListener, String accountName) {
    super(context, looper, clientSettings, connectionCallbacks, startServiceId, connectionSuccessListener, connectionFailureListener, accountName);
  }

  @Override
  public final int getMinApkVersion() {
    // Fixed value returned to the BaseGmsClient base class.
    return 12451000;
  }

  @Override
  public final IInterface createServiceInterface(IBinder service) {
    // A null binder yields a null interface rather than a proxy around nothing.
    if (service == null) {
      return null;
    }
    // A non-null result means the service object lives in this process and can be called directly.
    IInterface localInterface = service.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
    // The instanceof test is also false for a null local interface, so a service in another
    // process gets wrapped in a proxy that forwards calls over the binder.
    return localInterface instanceof MeasurementServiceInterface ? (MeasurementServiceInterface) localInterface : new MeasurementServiceProxy(service);
  }

  @Override
  public final String getServiceDescriptor() {
    // Must match the descriptor queried in createServiceInterface() exactly.
    return "com.google.android.gms.measurement.internal.IMeasurementService";
  }

  @Override
  public final String getStartServiceAction() {
    // Intent action the base class uses when it binds to the service.
    return "com.google.android.gms.measurement.START";
  }

}
