/*
 * Adds an application name and a retention period in days to the event record that BaseEvent
 * builds, then returns that record.
 */
package unnamed;

public final class AppLogEvent extends BaseEvent
{

public String label;
public int level;
public String application;
public int retentionDays;

@Override
public final EventRecord toEvent() {
	EventRecord eventrecord = super.toEvent();
	addField(eventrecord, "Application", application);
	// The int retention period is boxed as an Integer before it is added as a field.
	addField(eventrecord, "RetentionDays", new Integer(retentionDays));
	return eventrecord;
}

public AppLogEvent(String name, String title, BaseEvent baseEvent, AppLogEvent apploglevent, ConfigContext configcontext) {
	super(name, title, baseEvent, apploglevent, configcontext);
}
}
