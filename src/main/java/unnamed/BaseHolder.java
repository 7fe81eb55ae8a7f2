package unnamed;

/** Base type of DrmBaseHolder; the copies use no member of it. */
public abstract class BaseHolder {
}
