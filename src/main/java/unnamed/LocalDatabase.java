package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The measurement service's stored properties: rows of app id, origin, name and value, read by app
 * id or by app id, origin and name prefix.
 */
public final class LocalDatabase {
    public final List<String[]> rows = new ArrayList<>();

    public final synchronized void write(String appId, String origin, String name, String value) {
        rows.add(new String[]{appId, origin, name, value});
    }

    public final synchronized Object read(String appId) {
        return query(appId, null, "");
    }

    public final synchronized Object query(String appId, String origin, String namePrefix) {
        List<String[]> found = new ArrayList<>();
        for (String[] row : rows) {
            if (row[0].equals(appId) && (origin == null || origin.equals(row[1]))
                    && row[2].startsWith(namePrefix == null ? "" : namePrefix)) {
                found.add(row);
            }
        }
        return found;
    }
}
