package unnamed;

/** The kind of content a ScheduleEntry carries. */
public interface EntryContentType {
}
