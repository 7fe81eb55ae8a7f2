package unnamed;

/** Crashlytics' rollout assignment under its R8 name: a rollout, the parameter it sets and the variant assigned. */
public abstract class hq1 {
    /** The parameter key. */
    public abstract String b();

    /** The parameter value. */
    public abstract String c();

    /** The rollout id. */
    public abstract String d();

    /** The template version. */
    public abstract long e();

    /** The variant id. */
    public abstract String f();
}
