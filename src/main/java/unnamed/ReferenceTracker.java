package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryListener;

import sky.com.App;
import sky.com.control.BrowserUpnpService;
import sky.com.model.Receptor;

/**
 * Finds the receptors of the home network over UPnP (BrowserUpnpService) and tells its listeners.
 * A search lasts SEARCH_MILLIS; while it runs (searching, also read as suspended) listener removals
 * and additions wait in pendingRemovals and pendingAdditions. A search asked for meanwhile is queued
 * and runs after it. Listeners are held weakly.
 */
public final class ReferenceTracker {

    public static final long SEARCH_MILLIS = 10000L;

    /** Told about receptors: each one found, and the count when a search ends. */
    public interface SizeListener {
        default void onReceptorFound(Receptor receptor) {
        }

        default void onReceptorUpdated(Receptor receptor) {
        }

        default void unregisterReceptorListener(int found) {
        }

        default void onSizeChanged(int size) {
        }
    }

    /** Told about every UPnP device, and the device count when a search ends. */
    public interface CountListener {
        default void onDeviceDiscovered(RemoteDevice device) {
        }

        default void onDeviceUpdated(RemoteDevice device) {
        }

        default void onScanFinished(int found) {
        }

        default void onCountChanged(int count) {
        }
    }

    /** A weak reference equal to any other one to the same listener, so it can be removed. */
    public static class Ref extends WeakReference<Object> {
        public Ref(Object listener) {
            super(listener);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Ref && ((Ref) other).get() == get();
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(get());
        }
    }

    public static final class ListenerRef extends Ref {
        public ListenerRef(Object listener) {
            super(listener);
        }
    }

    public static final class ReceptorListener extends Ref {
        public ReceptorListener(Object listener) {
            super(listener);
        }
    }

    public static final class FragmentListener extends Ref {
        public FragmentListener(Object listener) {
            super(listener);
        }
    }

    public static ReferenceTracker instance;

    public Context context;
    public AndroidUpnpService upnpService;
    public boolean started;
    public boolean searching;
    public boolean suspended;
    public boolean queued;
    public boolean hasReceptors;
    public boolean updatePending;

    /** SizeListeners (as Refs), with the changes waiting for the search to end. */
    public final HashSet<Ref> listeners = new HashSet<>();
    public final HashSet<Ref> sizeListeners = listeners;
    public final HashSet<Ref> pendingAdditions = new HashSet<>();
    public final HashSet<Ref> pendingRemovals = new HashSet<>();
    /** SizeListeners told about the last search's receptors. */
    public final HashSet<Ref> notifiedListeners = new HashSet<>();
    public final HashSet<Ref> receptorListeners = notifiedListeners;
    /** CountListeners; before start they wait in pendingListeners. */
    public final HashSet<Ref> activeListeners = new HashSet<>();
    public final HashSet<Ref> countListeners = activeListeners;
    public final HashSet<Ref> pendingListeners = new HashSet<>();
    public final HashSet<Ref> removedListeners = new HashSet<>();

    /** Devices by UDN, the receptors found among them, and the devices as a list. */
    public final HashMap devices = new HashMap();
    public final ArrayList<Receptor> items = new ArrayList<>();
    public final ArrayList<RemoteDevice> groups = new ArrayList<>();

    final Handler handler = new Handler(Looper.getMainLooper());

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            upnpService = (AndroidUpnpService) service;
            upnpService.getRegistry().addListener(registryListener);
            if (queued) {
                queued = false;
                search();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            upnpService = null;
        }
    };

    public final RegistryListener registryListener = new RegistryListener() {
        @Override
        public void remoteDeviceAdded(Registry registry, final RemoteDevice device) {
            final String serial = readSerial(device);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deviceFound(device, serial);
                }
            });
        }

        @Override
        public void remoteDeviceRemoved(Registry registry, final RemoteDevice device) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    devices.remove(device.identity.udn.value);
                    for (Ref ref : new ArrayList<>(activeListeners)) {
                        if (ref.get() != null) {
                            ((CountListener) ref.get()).onDeviceUpdated(device);
                        }
                    }
                }
            });
        }
    };

    public static synchronized ReferenceTracker getInstance() {
        if (instance == null) {
            instance = new ReferenceTracker();
        }
        return instance;
    }

    /** Starts and binds the UPnP service; a context that is a SizeListener (the guide) is told what the searches find. */
    public final void bind(Context context) {
        if (context instanceof SizeListener) {
            addListener((SizeListener) context);
        }
        this.context = context.getApplicationContext();
        Intent intent = new Intent(this.context, BrowserUpnpService.class);
        this.context.startService(intent);
        this.context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public final void start() {
        started = true;
        activeListeners.addAll(pendingListeners);
        pendingListeners.clear();
        startSearch();
    }

    public final void addListener(SizeListener listener) {
        Ref ref = new ListenerRef(listener);
        pendingRemovals.remove(ref);
        if (searching) {
            pendingAdditions.add(ref);
        } else {
            listeners.add(ref);
        }
    }

    public final void startSearch() {
        search();
    }

    /**
     * Sends a search; one asked for while another runs, or before the service is bound, waits. With
     * nothing bound, the search binds the service and starts the tracker; it runs once connected.
     */
    public final void search() {
        if (searching || upnpService == null) {
            queued = true;
            if (context == null && App.instance != null) {
                bind(App.instance);
                start();
            }
            return;
        }
        searching = suspended = true;
        notifiedListeners.clear();
        upnpService.getControlPoint().search();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchFinished();
            }
        }, SEARCH_MILLIS);
    }

    /** The receptor's serial number ("receiverId" of its info/getVersion on port 8080), or null. */
    static String readSerial(RemoteDevice device) {
        if (device.identity.descriptorUrl == null) {
            return null;
        }
        try {
            SpeechAuthClient client = new SpeechAuthClient(null, 4);
            client.timeoutMillis = 3000;
            String info = client.fetchString("http://" + device.identity.descriptorUrl.getHost() + ":" + NetUtils.apiPort + "/info/getVersion",
                    SpeechAuthClient.HttpMethod.GET, null, null, false);
            return new org.json.JSONObject(info).optString("receiverId", null);
        } catch (Exception e) {
            return null;
        }
    }

    final void deviceFound(RemoteDevice device, String serial) {
        String udn = device.identity.udn.value;
        devices.put(udn, device);
        for (Ref ref : new ArrayList<>(activeListeners)) {
            if (ref.get() != null) {
                ((CountListener) ref.get()).onDeviceDiscovered(device);
            }
        }
        if (context == null || serial == null) {
            return;
        }
        // a receiver announces more than one root device (its set-top box, its media gateway): the first found stands for it
        for (Receptor known : items) {
            if (serial.equals(known.serial) && !udn.equals(known.udn)) {
                return;
            }
        }
        Receptor receptor = new Receptor(context, udn, device.identity.descriptorUrl.getHost(), serial);
        hasReceptors = true;
        items.add(receptor);
        for (Ref ref : new ArrayList<>(listeners)) {
            if (ref.get() != null) {
                SizeListener listener = (SizeListener) ref.get();
                listener.onReceptorFound(receptor);
                listener.onReceptorUpdated(receptor);
                notifiedListeners.add(ref);
            }
        }
    }

    final void searchFinished() {
        update();
        for (Ref ref : new ArrayList<>(listeners)) {
            if (ref.get() != null) {
                ((SizeListener) ref.get()).unregisterReceptorListener(items.size());
            }
        }
        activeListeners.addAll(pendingListeners);
        activeListeners.removeAll(removedListeners);
        pendingListeners.clear();
        removedListeners.clear();
        for (Ref ref : new ArrayList<>(activeListeners)) {
            if (ref.get() != null) {
                ((CountListener) ref.get()).onScanFinished(devices.size());
            }
        }
        searching = suspended = false;
        if (queued) {
            queued = false;
            search();
        }
    }

    /** Applies the listener changes that waited for the search and tells the counts. */
    public final void update() {
        listeners.addAll(pendingAdditions);
        listeners.removeAll(pendingRemovals);
        pendingAdditions.clear();
        pendingRemovals.clear();
        refreshItems();
        refreshGroups();
        updatePending = false;
    }

    /** Keeps one receptor per UDN, the last found. */
    public final void refreshItems() {
        HashMap<String, Receptor> byUdn = new HashMap<>();
        for (Receptor receptor : items) {
            byUdn.put(receptor.udn, receptor);
        }
        items.clear();
        items.addAll(byUdn.values());
    }

    public final void refreshGroups() {
        groups.clear();
        groups.addAll(devices.values());
    }
}
