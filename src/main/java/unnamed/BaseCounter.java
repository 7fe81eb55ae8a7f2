package unnamed;

/** Base of PlaceholderSubclass2; the copies use no member of it. */
public class BaseCounter {
}
