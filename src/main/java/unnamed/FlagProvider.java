package unnamed;

/** The measurement flag that turns Firebase instance ids off. */
public interface FlagProvider {
    boolean isInstanceIdDisabled();
}
