package unnamed;

import android.view.View;
import android.widget.TextView;

import sky.com.R;
import sky.com.hmc.troubleshoot.networkscanner.NetworkDevice;

/**
 * The hosts found by the network scan (item_list_network_device): address over the ping time; the
 * device's own address (localIp) is marked.
 */
public final class NetworkDeviceAdapter extends AbstractRowAdapter {
    public String localIp;

    public NetworkDeviceAdapter(Object key, ContentListener listener, ItemStore store, int mode, int... layoutIds) {
        super(key, listener, store, mode, layoutIds);
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final Object getGroupKey(Object item) {
        return null;
    }

    @Override
    public final String getTitle(Object item) {
        return ((NetworkDevice) item).ipAddress;
    }

    @Override
    public final void initItemView(View row) {
    }

    @Override
    public final void bindItemView(int index, View row, Object item, int viewType) {
        NetworkDevice device = (NetworkDevice) item;
        ((TextView) row.findViewById(R.id.title)).setText(device.ipAddress.equals(localIp) ? device.ipAddress + " (este dispositivo)" : device.ipAddress);
        ((TextView) row.findViewById(R.id.subtitle)).setText(device.pingTime + " ms");
    }
}
