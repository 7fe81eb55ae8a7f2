package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The headers of a UPnP message (AddressRequest's), by name; mode 0 keeps names as given.
 */
public final class Lock extends LinkedHashMap<String, List<String>> {
    public final int mode;

    public Lock(int mode) {
        this.mode = mode;
    }
}
