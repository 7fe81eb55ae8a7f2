/*
 * Keeps the given host and forwards execPendingActions to that host's fragmentManager.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class FragmentHost
{
    public final RationaleChecker host;
    
    public FragmentHost(FragmentActivity.a host)
    {
        this.host = host;
    }
    
    public final void execPendingActions()
    {
        host.fragmentManager.execPendingActions();
    }
}
