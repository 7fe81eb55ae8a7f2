package unnamed;

/** Actions applied to a request's builder (IntArgAction). */
public final class Actions {
    private Actions() {
    }

    public interface ActionCallback {
        void apply(ActionRequest.ActionBuilder builder);
    }
}
