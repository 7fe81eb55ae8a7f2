/*
 * Contract for an event that exposes a numeric code and a text label.
 */
package unnamed;

public interface PromptEvent {
    int getCode();

    String getLabel();
}
