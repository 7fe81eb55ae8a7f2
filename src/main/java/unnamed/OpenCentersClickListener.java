/*
 * On click, opens NetworkDevicesFragment from the held TroubleshootFragment. It passes arguments
 * that set the "!dialog" flag and -1 under ":!putOnContainerWithId", with 0 as the last showIn
 * argument.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

/**
 * Opens {@link NetworkDevicesFragment} as a dialog from the troubleshooting fragment.
 */
public final class OpenCentersClickListener implements View.OnClickListener
{

	public final TroubleshootFragment host;

	public OpenCentersClickListener(TroubleshootFragment hosterFragment)
	{
		host = hosterFragment;
	}

	@Override
	public final void onClick(View v)
	{
		TroubleshootFragment host = this.host;
		Bundle bundle = new Bundle();
		bundle.putBoolean("!dialog", true);
		bundle.putInt(":!putOnContainerWithId", -1);
		BaseActionFragment.showIn(NetworkDevicesFragment.class, host, bundle, 0);
	}
}
