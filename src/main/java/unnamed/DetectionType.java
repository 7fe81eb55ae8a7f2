package unnamed;

/** End-of-speech detection: Short waits half as long as Long; None leaves it off. */
public enum DetectionType {
    None, Short, Long
}
