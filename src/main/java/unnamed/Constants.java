package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The measurement's flags: each Flag of the list is refreshed together from a worker thread. */
public final class Constants {
    public static final List<Flag> flags = Collections.synchronizedList(new ArrayList<>());
}
