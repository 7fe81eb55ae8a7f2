package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class MeasurementServiceClient extends oe {

  public MeasurementServiceClient(Context context, Looper looper, gq3 clientSettings, mg0 connectionCallbacks, int startServiceId, oe.a connectionSuccessListener, oe.b connectionFailureListener, String accountName) {
    super(context, looper, clientSettings, connectionCallbacks, startServiceId, connectionSuccessListener, connectionFailureListener, accountName);
  }

  @Override
  public final int f() {
    // Fixed value returned to the oe base class.
    return 12451000;
  }

  @Override
  public final IInterface r(IBinder service) {
    if (service == null) {
      return null;
    }
    IInterface localInterface = service.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
    // A binder from the same process yields its local object directly; otherwise calls go through
    // MeasurementServiceProxy.
    return localInterface instanceof MeasurementServiceInterface ? (MeasurementServiceInterface) localInterface : new MeasurementServiceProxy(service);
  }

  @Override
  public final String x() {
    // Must match the descriptor queried in r() exactly.
    return "com.google.android.gms.measurement.internal.IMeasurementService";
  }

  @Override
  public final String y() {
    return "com.google.android.gms.measurement.START";
  }

}
