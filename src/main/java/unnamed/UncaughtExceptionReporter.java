/*
 * Uncaught-exception handler that logs the throwable through the owner's analytics reporter,
 * tagged with the name given at construction rather than the failing thread's name. The method is
 * synchronized, so concurrent reports through one instance are logged one at a time. It does not
 * pass the exception on.
 */
package unnamed;

public final class UncaughtExceptionReporter
		implements Thread.UncaughtExceptionHandler
{
	public final String threadName;
	public final PlaySessionHolder owner;

	public UncaughtExceptionReporter(
		PlaySessionHolder owner, String name
	)
	{
		this.owner = owner;
		this.threadName = name;
	}

	@Override
	public final synchronized void uncaughtException(
		Thread t, Throwable ex
	)
	{
		AppContext context = this.owner.appContext;
		Analytics analytics = context.analytics;
		AppContext.checkInit(analytics);
		analytics.reporter.log(ex, this.threadName);
	}
}
