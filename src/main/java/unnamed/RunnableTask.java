package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Callable;

import sky.com.database.entity.hmc.HMCTranscodeBooking;

/**
 * The kind value selects the job and the types of first and second. Any kind other than 2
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

	@Override public final void run() {
		switch (kind) {
			case 2:
				Callable callable = (Callable)first;
				CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer)second;
				try {
					completer.set(callable.call());
				} catch (Exception e) {
					completer.setException(e);
				}
				break;
			default:
				((BookingListener)first).onBookingChanged((HMCTranscodeBooking)second);
		}

	}
	
}
