/*
 * Sends one TelemetryData record to a remote service as a Binder transaction. doExecute writes the
 * interface token, a presence flag and the record into a Parcel, sends it, and completes the task
 * with null. executor supplies the remote call that carries the data. Any throwable, checked or
 * not, leaves doExecute unchanged.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.TelemetryData;

public final class TelemetryCall extends ApiTaskCall {
   public final ApiTaskCall.Builder executor;

   public TelemetryCall(ApiTaskCall.Builder builder, Feature[] features, boolean autoResolveMissingFeatures) {
      super(features, autoResolveMissingFeatures);
      this.executor = builder;
   }

   @Override
   public final void doExecute(com.google.android.gms.common.api.a.b anyClient, TaskCompletionSource completionSource) {
      try {
         TelemetryRemoteCall remoteCall = this.executor.remoteCall;
         // A missing remote call fails here with NullPointerException, before any Parcel is
         // obtained.
         remoteCall.getClass();
         GmsServiceClient client = (TelemetryServiceClient) anyClient;
         com.google.android.gms.common.api.a api = TelemetryClientImpl.API;
         BaseProxy proxy = (TelemetryServiceProxy) client.getService();
         Parcel parcel = Parcel.obtain();
         parcel.writeInterfaceToken(proxy.descriptor);
         int parcelCode = ParcelHelper.code;
         Parcelable telemetryData = (TelemetryData) remoteCall.telemetryData;
         // The 0 or 1 written first tells the receiver whether a TelemetryData follows, the usual
         // encoding for a nullable Parcelable argument.
         if (telemetryData == null) {
            parcel.writeInt(0);
         } else {
            parcel.writeInt(1);
            telemetryData.writeToParcel(parcel, 0);
         }
         try {
            // One-way transaction to the telemetry service
            proxy.remote.transact(1, parcel, null, 1);
         } finally {
            // Recycling in finally returns the parcel to the pool even when transact throws.
            parcel.recycle();
         }
         // The task completes with null right after sending, because a one-way transaction has no
         // reply to wait for.
         completionSource.setResult(null);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
