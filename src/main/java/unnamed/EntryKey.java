package unnamed;

/** The key that identifies a ScheduleEntry (its primaryKey). */
public interface EntryKey {
}
