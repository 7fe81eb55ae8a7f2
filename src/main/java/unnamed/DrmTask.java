/*
 * A final BaseTask2 subclass built from a ComponentHost, whose cleanup does nothing.
 */
package unnamed;

public final class DrmTask extends BaseTask2 {
    @Override
    public final void cleanup() {
    }

    public DrmTask(final ComponentHost componentHost) {
        super(componentHost);
    }
}
