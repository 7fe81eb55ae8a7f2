/*
 * Holds the feature listener passed at construction; the receiver argument is accepted but not
 * stored.
 */
package unnamed;

public final class CallbackRunnable implements Runnable
{
	public final FeatureCheck.FeatureListener callback;

	public CallbackRunnable(final ReceiverStub receiver, final FeatureCheck.FeatureListener callback)
	{
		this.callback = callback;
	}

	@Override
	public void run()
	{
		throw null;
	}
}
