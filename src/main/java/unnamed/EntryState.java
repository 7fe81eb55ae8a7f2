package unnamed;

/** The state a ScheduleEntry is in. */
public interface EntryState {
}
