package unnamed;

import com.google.android.gms.measurement.internal.zzp;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionQueryTask implements Runnable {

	public final DispatcherHost owner;

	public final AtomicReference resultRef;

	public final String key;

	public final String value;

	public SessionQueryTask(DispatcherHost manager, AtomicReference resultRef, String key, String value) {
		this.owner = manager;
		this.resultRef = resultRef;
		this.key = key;
		this.value = value;
	}

	/**
	 * Initializes and checks the dispatcher before taking the snapshot. The query itself runs
	 * later as a ResultQueryTask, which receives resultRef to deliver its result.
	 */
	@Override
	public void run() {
		EventDispatcher dispatcher = owner.dispatchRef.getDispatcher();
		dispatcher.ensureInitialized();
		dispatcher.assertAvailable();
		zzp measurementAPI = dispatcher.fetchSnapshot(false);
		String key = this.key;
		String value = this.value;
		AtomicReference resultRef = this.resultRef;
		dispatcher.dispatch(new ResultQueryTask(dispatcher, resultRef, key, value, measurementAPI, 1));
	}
}
