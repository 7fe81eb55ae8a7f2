package unnamed;

/** Crashlytics' report with its session id under its R8 name: getKind() is the report. */
public abstract class fv {
    public abstract xu getKind();
}
