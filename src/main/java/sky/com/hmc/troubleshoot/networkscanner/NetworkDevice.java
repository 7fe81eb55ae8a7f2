/*
 * Holds the results gathered for one host on the local network, from addresses and names to ping
 * time, signal level and port lists, and carries them between Android components as a Parcelable.
 * writeToParcel and CREATOR must write and read the fields in the same order and with matching
 * types, so a new field has to be added at the same position in both.
 */
package sky.com.hmc.troubleshoot.networkscanner;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

public class NetworkDevice implements Parcelable{
        public int deviceType;
        public int connectionState;
        public int signalLevel;
        public int pingTime;
        public String ipAddress;
        public String hostName;
        public String macAddress;
        public String deviceName;
        public String vendor;
        public HashMap portMap;
        public HashMap serviceMap;
        public ArrayList openPorts;
        public ArrayList closedPorts;

        /**
         * Defaults for a host nothing has been learned about yet; the maps and port lists stay
         * null until a scan fills them.
         */
        public NetworkDevice() {
            deviceType = 1;
            connectionState = 1;
            signalLevel = 0;
            pingTime = 0;
            ipAddress = null;
            hostName = null;
            macAddress = "00:00:00:00:00:00";
            deviceName = "Unknown";
            vendor = "Unknown";
            portMap = null;
            serviceMap = null;
            openPorts = null;
            closedPorts = null;
        }

        public final int describeContents() {
            return 0;
        }


        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.deviceType);
            dest.writeInt(this.connectionState);
            dest.writeInt(this.signalLevel);
            dest.writeInt(this.pingTime);
            dest.writeString(this.ipAddress);
            dest.writeString(this.hostName);
            dest.writeString(this.macAddress);
            dest.writeString(this.deviceName);
            dest.writeString(this.vendor);
            // The two maps go through Java serialization, so their keys and values must themselves
            // be Serializable or the write fails.
            dest.writeSerializable(this.portMap);
            dest.writeSerializable(this.serviceMap);
            dest.writeList(this.openPorts);
            dest.writeList(this.closedPorts);
        }

        public static final Creator CREATOR = new Creator() {
            public Object createFromParcel(Parcel in) {
                NetworkDevice device = new NetworkDevice();
                device.deviceType = in.readInt();
                device.connectionState = in.readInt();
                device.signalLevel = in.readInt();
                device.pingTime = in.readInt();
                device.ipAddress = in.readString();
                device.hostName = in.readString();
                device.macAddress = in.readString();
                device.deviceName = in.readString();
                device.vendor = in.readString();
                device.portMap = (HashMap)in.readSerializable();
                device.serviceMap = (HashMap)in.readSerializable();
                // Fresh lists are created because readList appends into an existing list; the
                // Integer class loader is passed so the port number elements can be read.
                device.openPorts = new ArrayList();
                in.readList(device.openPorts, Integer.class.getClassLoader());
                device.closedPorts = new ArrayList();
                in.readList(device.closedPorts, Integer.class.getClassLoader());
                return device;
            }

            public Object[] newArray(int size) {
                return new NetworkDevice[size];
            }
        };
    }
