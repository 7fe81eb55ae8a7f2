/*
 * Binder stub that turns incoming transaction codes into calls on MeasurementServiceImpl. Each
 * case reads its arguments from the parcel in a fixed order, calls ParcelHelper.checkEnd, acts on
 * the service, then writes writeNoException followed by any return value into reply. Some codes,
 * such as 5, 7 and 13, check their input and queue or run work on the service inline instead of
 * delegating to one method. Codes without a case return false.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzav;
import com.google.android.gms.measurement.internal.zzll;
import com.google.android.gms.measurement.internal.zzp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Every handled case casts this to MeasurementServiceImpl, so any other concrete subclass throws
 * ClassCastException on its first recognised transaction.
 */
public abstract class MeasurementServiceStub extends BinderStub implements MeasurementServiceInterface {
    public MeasurementServiceStub(String str) {
        super(str);
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel reply) {
        // Shared boolean argument for cases 7, 14 and 15. It starts false and becomes true only
        // when the parcel int read for it is nonzero.
        boolean z = false;
        switch (i) {
            case 1: {
                // Fields must be read in exactly the order the sender wrote them. Reordering the
                // reads would misread every later value in the parcel.
                zzav event = (zzav) ParcelHelper.readParcelable(parcel, zzav.CREATOR);
                zzp appInfo = (zzp) ParcelHelper.readParcelable(parcel, zzp.CREATOR);
                ParcelHelper.checkEnd(parcel);
                ((MeasurementServiceImpl) this).logEvent(event, appInfo);
                reply.writeNoException();
                return true;
            }
            case 2: {
                zzll userProperty = (zzll) ParcelHelper.readParcelable(parcel, zzll.CREATOR);
                zzp appInfo = (zzp) ParcelHelper.readParcelable(parcel, zzp.CREATOR);
                ParcelHelper.checkEnd(parcel);
                ((MeasurementServiceImpl) this).setUserProperty(userProperty, appInfo);
                reply.writeNoException();
                return true;
            }
            case 4: {
                zzp appInfo = (zzp) ParcelHelper.readParcelable(parcel, zzp.CREATOR);
                ParcelHelper.checkEnd(parcel);
                ((MeasurementServiceImpl) this).registerApp(appInfo);
                reply.writeNoException();
                return true;
            }
            case 5: {
                zzav event = (zzav) ParcelHelper.readParcelable(parcel, zzav.CREATOR);
                String readString = parcel.readString();
                // The second string is read only to move past it; its value is not used.
                parcel.readString();
                ParcelHelper.checkEnd(parcel);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                // Both checks run before setAppActive, so a null event throws NullPointerException
                // and an empty string throws IllegalArgumentException before any state changes.
                Preconditions.checkNotNull(event);
                Preconditions.checkNotEmpty(readString);
                service.setAppActive(readString, true);
                service.runTask(new EventTask(service, event, readString, 2));
                reply.writeNoException();
                return true;
            }
            case 6: {
                zzp appInfo = (zzp) ParcelHelper.readParcelable(parcel, zzp.CREATOR);
                ParcelHelper.checkEnd(parcel);
                ((MeasurementServiceImpl) this).unregisterApp(appInfo);
                reply.writeNoException();
                return true;
            }
            case 7: {
                zzp appInfo = (zzp) ParcelHelper.readParcelable(parcel, zzp.CREATOR);
                // Any nonzero int counts as true. Here the flag follows appInfo in the parcel.
                if (parcel.readInt() != 0) {
                    z = true;
                }
                ParcelHelper.checkEnd(parcel);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                service.prepareUserPropertyQuery(appInfo);
                // Field m of appInfo keys the lookup and the error log, and must be non-null.
                String str = appInfo.m;
                Preconditions.checkNotNull(str);
                MeasurementServiceImpl host = service;
                // The lookup runs on the service executor, and task.get blocks this binder thread
                // until it finishes.
                FutureTask task = host.getExecutor().submit(() -> service.storedUserProperties(str));
                ArrayList list;
                try {
                    List result = (List) task.get();
                    list = new ArrayList<>(result.size());
                    for (StoredUserProperty property : (List<StoredUserProperty>) result) {
                        // Unless the flag is true, names accepted by HelperUtils.isReservedName
                        // are skipped. Example: with the flag false and three stored properties,
                        // one of them reserved, the reply list holds two zzll entries.
                        if (!z && HelperUtils.isReservedName(property.name)) {
                            continue;
                        }
                        list.add(new zzll(property));
                    }
                } catch (InterruptedException | ExecutionException e) {
                    MeasurementLogger logger = host.getLogger();
                    AppIdLogValue appId = MeasurementLogger.forAppId(str);
                    logger.errorLogger.logError(appId, "Failed to get user properties. appId", e);
                    list = null;
                }
                reply.writeNoException();
                // Parcel.writeTypedList with null writes a -1 length marker, so the caller can
                // tell a failure from an empty result.
                reply.writeTypedList(list);
                return true;
            }
            case 9: {
                zzav event = (zzav) ParcelHelper.readParcelable(parcel, zzav.CREATOR);
                String readString = parcel.readString();
                ParcelHelper.checkEnd(parcel);
                byte[] eventBytes = ((MeasurementServiceImpl) this).getEventBytes(event, readString);
                reply.writeNoException();
                reply.writeByteArray(eventBytes);
                return true;
            }
            case 10: {
                // The long and the three strings are passed to recordEvent in parcel order.
                long readLong = parcel.readLong();
                String firstString = parcel.readString();
                String secondString = parcel.readString();
                String thirdString = parcel.readString();
                ParcelHelper.checkEnd(parcel);
                ((MeasurementServiceImpl) this).recordEvent(readLong, firstString, secondString, thirdString);
                reply.writeNoException();
                return true;
            }
            case 11: {
                zzp appInfo = (zzp) ParcelHelper.readParcelable(parcel, zzp.CREATOR);
                ParcelHelper.checkEnd(parcel);
                String appInstanceId = ((MeasurementServiceImpl) this).getAppInstanceId(appInfo);
                reply.writeNoException();
                reply.writeString(appInstanceId);
                return true;
            }
            case 12: {
                zzab property = (zzab) ParcelHelper.readParcelable(parcel, zzab.CREATOR);
                zzp appInfo = (zzp) ParcelHelper.readParcelable(parcel, zzp.CREATOR);
                ParcelHelper.checkEnd(parcel);
                ((MeasurementServiceImpl) this).addConditionalProperty(property, appInfo);
                reply.writeNoException();
                return true;
            }
            case 13: {
                zzab property = (zzab) ParcelHelper.readParcelable(parcel, zzab.CREATOR);
                ParcelHelper.checkEnd(parcel);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                // property, its values and its non-empty m are all checked before the app named by
                // m is marked active.
                Preconditions.checkNotNull(property);
                Preconditions.checkNotNull(property.values);
                Preconditions.checkNotEmpty(property.m);
                service.setAppActive(property.m, true);
                // The task receives a new zzab built from the parcelled property, not the
                // parcelled instance itself.
                zzab copy = new zzab(property);
                service.runTask(new StatusTask(3, service, copy));
                reply.writeNoException();
                return true;
            }
            case 14: {
                String firstString = parcel.readString();
                String secondString = parcel.readString();
                ClassLoader classLoader = ParcelHelper.CLASS_LOADER;
                if (parcel.readInt() != 0) {
                    z = true;
                }
                // Unlike case 7, the flag comes before appInfo in this layout.
                zzp appInfo = (zzp) ParcelHelper.readParcelable(parcel, zzp.CREATOR);
                ParcelHelper.checkEnd(parcel);
                List userProperties = ((MeasurementServiceImpl) this).getUserProperties(firstString, secondString, z, appInfo);
                reply.writeNoException();
                reply.writeTypedList(userProperties);
                return true;
            }
            case 15: {
                String firstString = parcel.readString();
                String secondString = parcel.readString();
                String thirdString = parcel.readString();
                ClassLoader classLoader = ParcelHelper.CLASS_LOADER;
                // Here the flag follows three strings and no app info is read.
                if (parcel.readInt() != 0) {
                    z = true;
                }
                ParcelHelper.checkEnd(parcel);
                List userPropertiesByOrigin = ((MeasurementServiceImpl) this).getUserPropertiesByOrigin(firstString, secondString, thirdString, z);
                reply.writeNoException();
                reply.writeTypedList(userPropertiesByOrigin);
                return true;
            }
            case 16: {
                String firstString = parcel.readString();
                String secondString = parcel.readString();
                zzp appInfo = (zzp) ParcelHelper.readParcelable(parcel, zzp.CREATOR);
                ParcelHelper.checkEnd(parcel);
                List conditionalProperties = ((MeasurementServiceImpl) this).getConditionalProperties(firstString, secondString, appInfo);
                reply.writeNoException();
                reply.writeTypedList(conditionalProperties);
                return true;
            }
            case 17: {
                String firstString = parcel.readString();
                String secondString = parcel.readString();
                String thirdString = parcel.readString();
                ParcelHelper.checkEnd(parcel);
                List filteredConditionalProperties = ((MeasurementServiceImpl) this).getFilteredConditionalProperties(firstString, secondString, thirdString);
                reply.writeNoException();
                reply.writeTypedList(filteredConditionalProperties);
                return true;
            }
            case 18: {
                zzp appInfo = (zzp) ParcelHelper.readParcelable(parcel, zzp.CREATOR);
                ParcelHelper.checkEnd(parcel);
                ((MeasurementServiceImpl) this).resetAppData(appInfo);
                reply.writeNoException();
                return true;
            }
            case 19: {
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                zzp appInfo = (zzp) ParcelHelper.readParcelable(parcel, zzp.CREATOR);
                ParcelHelper.checkEnd(parcel);
                ((MeasurementServiceImpl) this).setDefaultEventParameters(bundle, appInfo);
                reply.writeNoException();
                return true;
            }
            case 20: {
                zzp appInfo = (zzp) ParcelHelper.readParcelable(parcel, zzp.CREATOR);
                ParcelHelper.checkEnd(parcel);
                ((MeasurementServiceImpl) this).startSession(appInfo);
                reply.writeNoException();
                return true;
            }
            default:
                // Unlisted codes, including 3 and 8, return false and leave reply untouched.
                return false;
        }
    }
}
