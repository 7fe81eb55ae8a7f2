package unnamed;

/** Handles an action event (ThrowingActionHandler). */
public interface ActionHandler {
    void handle(ActionEvent event);
}
