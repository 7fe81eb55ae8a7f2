package unnamed;

import android.view.View;

import java.util.List;

import sky.com.R;
import sky.com.hmc.troubleshoot.networkscanner.NetworkDevice;

/**
 * The hosts the subnet scan found, one row each: its address and its MAC address; the device's
 * own address (localIp) shows activated. items is the list the scan fills; initialize takes it.
 */
public final class NetworkDeviceAdapter extends AbstractRowAdapter {
    public String localIp;
    public List items;

    public NetworkDeviceAdapter(Object key, ContentListener listener, ItemStore removeListener, int mode, int... layoutIds) {
        super(key, listener, removeListener, mode, layoutIds);
    }

    public final void initialize() {
        this.data = items;
        notifyDataSetChanged();
    }

    @Override
    public final void initItemView(View row) {
    }

    @Override
    public final void bindItemView(int index, View row, Object item, int viewType) {
        NetworkDevice device = (NetworkDevice) item;
        DialogToastUtil.setViewContent(row.findViewById(R.id.title), device.ipAddress);
        DialogToastUtil.setViewContent(row.findViewById(R.id.subtitle), device.macAddress);
        row.setActivated(device.ipAddress.equals(localIp));
    }

    @Override
    public final int getItemViewType(int index) {
        return 0;
    }

    @Override
    public final Object getGroupKey(Object item) {
        return null;
    }

    @Override
    public final String getTitle(Object item) {
        return null;
    }
}
