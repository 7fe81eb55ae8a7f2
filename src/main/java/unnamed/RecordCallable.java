/*
 * When called, records the stored name against its owner Recorder with the value FALSE, then
 * returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class RecordCallable implements Callable<Object>
{
	public final String name;
	public final Recorder owner;

	public RecordCallable(final Recorder owner, final String name)
	{
		this.owner = owner;
		this.name = name;
	}

	@Override
	public Object call()
	{
		Recorder.record(owner, name, Boolean.FALSE);
		return null;
	}
}
