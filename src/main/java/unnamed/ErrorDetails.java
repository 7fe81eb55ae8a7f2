package unnamed;

/**
 * An error the speech server reports: its prompt, name and cause code.
 */
public interface ErrorDetails {
    String getPrompt();

    String getName();

    int getCause();
}
