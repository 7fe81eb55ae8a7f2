package unnamed;

import java.util.concurrent.Callable;

import sky.com.database.entity.hmc.HMCTranscodeBooking;

/**
 * The kind value selects the job and the types of first and second. Any kind other than 0 to 3
 * treats them as a booking listener and a booking.
 */
public final class RunnableTask implements Runnable {
	
	public final int kind;
	
	public final Object first;
	
	public final Object second;
	
	public RunnableTask(int kind, Object first, Object second) {
		super();
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	private final void addToList() {
		final PendingResults results = (PendingResults)first;
		final Provider2 future = (Provider2)second;
		// Under the results lock, the future is queued while results are unresolved. Once
		// resolved, its value is fetched immediately, still inside the lock.
		synchronized (results) {
			if (results.resolved == null) {
				results.pending.add(future);
			} else {
				results.resolved.add(future.get());
			}
		}
	}

	@Override public final void run() {
		switch (kind) {
			case 0:
				com.google.android.exoplayer2.audio.a.a_2 dispatcher = (com.google.android.exoplayer2.audio.a.a_2)first;
				IntHolder wait = (IntHolder)second;
				// Synchronizes on the counters before handing them on.
				synchronized (wait) {}
				dispatcher.b.C(wait);
				break;
			case 1:
				addToList();
				break;
			case 2:
				Callable callable = (Callable)first;
				ListenableScheduledFuture.FailureListener failureListener = (ListenableScheduledFuture.FailureListener)second;
				try {
					Object result = callable.call();
					ListenableScheduledFuture outer = ((ListenableScheduledFuture.ResultListener) failureListener).outer;
					// A null result is stored as NULL_VALUE, so the null that casValue expects
					// still means not completed. Only the first value set triggers completion.
					Object value = result == null ? BaseFuture.NULL_VALUE : result;
					if (BaseFuture.ATOMIC_HELPER.casValue(outer, null, value)) {
						BaseFuture.complete(outer);
					}
				} catch (Exception e) {
					((ListenableScheduledFuture.ResultListener) failureListener).onFailure(e);
				}
				break;
			case 3:
				Session session = (Session)first;
				Preconditions2.checkNotNullParameter(session, "this$0");
				Token token = (Token)second;
				Preconditions2.checkNotNullParameter(token, "$token");
				session.store.release(token, 3);
				break;
			default:
				((BookingListener)first).onBookingChanged((HMCTranscodeBooking)second);
		}

	}
	
}
