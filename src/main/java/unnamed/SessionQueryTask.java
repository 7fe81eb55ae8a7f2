/*
 * Runnable that, when run, readies the owner's event dispatcher and submits a ResultQueryTask that
 * carries the shared result reference, the key and the value along with a newly built request.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzp;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionQueryTask implements Runnable {

	public final AppMeasurementService owner;

	public final AtomicReference resultRef;

	public final String key;

	public final String value;

	public SessionQueryTask(AppMeasurementService manager, AtomicReference resultRef, String key, String value) {
		this.owner = manager;
		this.resultRef = resultRef;
		this.key = key;
		this.value = value;
	}

	@Override
	public void run() {
		EventDispatcher dispatcher = owner.appContext.getEventDispatcher();
		// Preparing the dispatcher and checking its initialization come before the request is
		// built.
		dispatcher.prepare();
		dispatcher.checkInitialized();
		zzp measurementAPI = dispatcher.buildRequest(false);
		String key = this.key;
		String value = this.value;
		AtomicReference resultRef = this.resultRef;
		dispatcher.submit(new ResultQueryTask(dispatcher, resultRef, key, value, measurementAPI, 1));
	}
}
