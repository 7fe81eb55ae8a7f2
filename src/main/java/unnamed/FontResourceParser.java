package unnamed;

/**
 * A font family resource as parsed: its font files, each with weight, slant, collection index and
 * variation settings.
 */
public final class FontResourceParser {
    private FontResourceParser() {
    }

    public static final class FamilyEntry {
        public final FileEntry[] entries;

        public FamilyEntry(FileEntry[] entries) {
            this.entries = entries;
        }
    }

    public static final class FileEntry {
        public final int resourceId;
        public final int weight;
        public final boolean italic;
        public final int ttcIndex;
        public final String variationSettings;

        public FileEntry(int resourceId, int weight, boolean italic, int ttcIndex, String variationSettings) {
            this.resourceId = resourceId;
            this.weight = weight;
            this.italic = italic;
            this.ttcIndex = ttcIndex;
            this.variationSettings = variationSettings;
        }
    }
}
