/*
 * When run, tells the held WcGroupsFragment to load its groups, always passing true because the
 * constructor fixes the flag.
 */
package unnamed;

public final class FlagCallRunnable implements Runnable {
    public final WcGroupsFragment delegate;
    public final boolean flag;

    public FlagCallRunnable(WcGroupsFragment delegate) {
        this.delegate = delegate;
        this.flag = true;
    }

    @Override
    public final void run() {
        delegate.loadGroups(this.flag);
    }
}
