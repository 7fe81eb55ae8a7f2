/*
 * Base for components that count themselves in the shared AppContext on construction and are
 * initialized at most once. initialize() throws on a second call, and checkInitialized() throws
 * until the flag is set.
 */
package unnamed;

public abstract class DeferredInitializer extends PlaySessionHolder
{
	public boolean initialized;

	public DeferredInitializer(AppContext context)
	{
		super(context);
		appContext.componentCount++;
	}

	public final void initialize()
	{
		if (initialized) throw new IllegalStateException("Can't initialize twice");
		if (!isInitializable())
		{
			appContext.onComponentInitialized();
			initialized = true;
		}
	}

	public final void checkInitialized()
	{
		if (!initialized) throw new IllegalStateException("Not initialized");
	}

	public abstract boolean isInitializable();
}
