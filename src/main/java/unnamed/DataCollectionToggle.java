/*
 * Runnable that stores a new default data-collection override on the service's AppContext. It logs
 * whether that value was already set and whether the effective state followed the change. It reads
 * isCollectionEnabled() before and after the write, and calls updateCollection last whatever was
 * logged.
 */
package unnamed;

public final class DataCollectionToggle
		implements Runnable
{

	public final boolean enabled;
	public final AppMeasurementService service;

	public DataCollectionToggle(
			AppMeasurementService service, boolean enabled
	)
	{
        this.service = service;
        this.enabled = enabled;
	}

	@Override
	public final void run()
	{
		boolean isCollectionEnabled = this.service
			.appContext.isCollectionEnabled();
		// A null override counts as false here, so setting enabled to false when no override
		// exists logs the "already set" message.
		boolean isEnabledOverride = false;
		AppContext appContext = this.service.appContext;
		Boolean flag = appContext.collectionOverride;
		if ((flag != null
				&& appContext.collectionOverride
					.booleanValue()) == true)
		{
			isEnabledOverride = true;
		}
		this.service.appContext.collectionOverride = Boolean.valueOf(this.enabled);
		if (isEnabledOverride == this.enabled)
		{
			AppContext appContext2 = this.service.appContext;
			Analytics analytics = appContext2.analytics;
			AppContext.checkInit(analytics);
			analytics.debugLogger.log(this.enabled, "Default data collection state already set to");
		}
		// Compares the effective state before and after the write; when it is unchanged, a warning
		// logs the requested value beside the earlier state.
		boolean stateChanged = this.service.appContext
			.isCollectionEnabled() != isCollectionEnabled;
		if (!stateChanged)
		{
			AppContext appContext3 = this.service.appContext;
			Analytics analyticsCheck = appContext3.analytics;
			AppContext.checkInit(analyticsCheck);
			analyticsCheck.warningLogger
				.log(
					this.enabled, "Default data collection is different than actual status",
					isCollectionEnabled
				);
		} else {
			// When the state did change, the effective state is checked against the stored
			// override, again reading null as false, and a mismatch logs the same warning.
			boolean isCollectionEnabled2 = this.service.appContext
				.isCollectionEnabled();
			boolean isEnabledOverride2 = false;
			AppContext appContext2 = this.service.appContext;
			Boolean flag2 = appContext2.collectionOverride;
			if ((flag2 != null
					&& appContext2.collectionOverride
						.booleanValue()) == true)
			{
				isEnabledOverride2 = true;
			}
			if (isCollectionEnabled2 != isEnabledOverride2)
			{
				AppContext appContext3 = this.service.appContext;
				Analytics analyticsCheck = appContext3.analytics;
				AppContext.checkInit(analyticsCheck);
				analyticsCheck.warningLogger
					.log(
						this.enabled, "Default data collection is different than actual status",
						isCollectionEnabled
					);
			}
		}
		this.service.updateCollection();
	}
}
