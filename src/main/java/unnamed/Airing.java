package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * One adaptation set of a period in ManifestSnapshot's DASH manifest copy: its id, track type and
 * representations (chunks), with its accessibility descriptors and supplemental properties. Not the
 * guide's sky.com.model.Airing.
 */
public final class Airing {
    public final int id;
    public final int type;
    public final List chunks;
    public final List descriptors;
    public final List properties;

    public Airing(int id, int type, List chunks, List descriptors, List properties) {
        this.id = id;
        this.type = type;
        this.chunks = Collections.unmodifiableList(chunks);
        this.descriptors = descriptors == null ? Collections.emptyList() : Collections.unmodifiableList(descriptors);
        this.properties = properties == null ? Collections.emptyList() : Collections.unmodifiableList(properties);
    }
}
