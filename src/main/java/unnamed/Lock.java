package unnamed;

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

    /**
     * The first header under the key's name read as the given header type, or null when there is
     * none or its text is not a valid value of that type.
     */
    public HeaderValue getHeaderOf(HeaderValue.Keys key, Class<? extends HeaderValue> type) {
        for (Map.Entry<String, List<String>> entry : entrySet()) {
            if (!entry.getKey().equalsIgnoreCase(key.headerName) || entry.getValue().isEmpty()) {
                continue;
            }
            try {
                HeaderValue header = type.getDeclaredConstructor().newInstance();
                header.setValue(entry.getValue().get(0));
                return header;
            } catch (RuntimeException e) {
                return null;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(type + " can't be made", e);
            }
        }
        return null;
    }
}
