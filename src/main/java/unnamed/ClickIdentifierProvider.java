package unnamed;

/** The measurement flag that turns the click identifier control on. */
public interface ClickIdentifierProvider {
    boolean isEnabled();
}
