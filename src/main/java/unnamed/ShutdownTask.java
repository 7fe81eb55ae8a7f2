/*
 * Logs completion, then queues ShutdownStep 3 on the owner's executor, except when the config
 * waits for a signal the owner has not received.
 */
package unnamed;

public final class ShutdownTask implements Runnable {
	public final MatchController owner;

	public ShutdownTask(final MatchController owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Logger3.log(owner, "Shutdown completed");
		owner.executor.execute(new Runnable() {
			@Override
			public final void run() {
				if (owner.config.waitForSignal) {
					if (owner.signalled)
						owner.executor.execute(new ShutdownStep(owner, 3));
				} else
					owner.executor.execute(new ShutdownStep(owner, 3));
			}
		});
	}
}
