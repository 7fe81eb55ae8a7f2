/*
 * Runnable that checks the owner is not shut down, gives the request a new AudioSource2(9) and
 * priority 6, and inserts it into the owner's queue in descending priority order. It then attaches
 * an empty listener and asks the owner to process the queue.
 */
package unnamed;

import java.util.LinkedList;

final public class SubmitTask
		implements Runnable {
	public final ShutdownOwner owner;
	public final CommandTransaction request;
	public final int priority;

	public SubmitTask(ShutdownOwner owner, CommandTransaction request){
		this.owner = owner;
		this.request = request;
		this.priority = 6;
	}

	@Override
	public final void run() {
		StateChecks.checkState(this, !owner.isShutdown, (Object)null);
		CommandTransaction transaction = this.request;
		// Throws NullPointerException early if the request is null.
		transaction.getClass();
		transaction.cadenceQueue = new AudioSource2(9);

		CommandTransaction queued = this.request;
		queued.state = priority;
		LinkedList queue = owner.queue;

		// Insert before the first entry with a lower priority, else append.
		int index = 0;
		while (true) {
			if (index >= queue.size()) {
				queue.add(queued);
				break;
			}
			CommandTransaction requestHandle = (CommandTransaction)queue.get(index);
			// Strict greater-than puts a new entry after existing entries of equal priority, so
			// equal priorities stay in arrival order; for example, with queue priorities [9, 6,
			// 3], the new 6 is inserted at index 2.
			if (queued.state > requestHandle.state) {
				queue.add(index, queued);
				break;
			}
			index++;
		}

		this.request.listener = new CommandTransaction.TransactionListener() {};
		ShutdownOwner.processQueue(owner);
	}
}
