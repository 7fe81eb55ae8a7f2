package unnamed;

/**
 * An error message of the speech protocol: its code and description.
 */
public interface ErrorEvent {
    int getErrorCode();

    String getDescription();
}
