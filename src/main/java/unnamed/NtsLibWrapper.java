package unnamed;

/** The NTS library that an NtsResolver is built over. */
public class NtsLibWrapper {
}
