package unnamed;

/** A request built by applying Actions to its builder. */
public final class ActionRequest {
    private ActionRequest() {
    }

    public static final class ActionBuilder {
        public int intArg;

        public void setIntArg(int value) {
            this.intArg = value;
        }
    }
}
