// Stand-in for Cling UPnP's org.fourthline.cling.android.AndroidUpnpServiceImpl (not served by
// any registry): an Android service holding one registry and control point; binding it gives an
// AndroidUpnpService. Destroying it shuts the registry down.
package org.fourthline.cling.android;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public class AndroidUpnpServiceImpl extends Service {
    public Registry registry;
    public ControlPoint controlPoint;
    public final Binder binder = new UpnpBinder();

    public class UpnpBinder extends Binder implements AndroidUpnpService {
        @Override
        public Registry getRegistry() {
            return registry;
        }

        @Override
        public ControlPoint getControlPoint() {
            return controlPoint;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registry = new Registry();
        controlPoint = new ControlPoint(registry);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        registry.shutdown();
        controlPoint.executor.shutdownNow();
        super.onDestroy();
    }
}
