package unnamed;

/**
 * A dotted version such as "3.10.2", compared part by part as numbers ("3.10" is above "3.9");
 * a missing part counts as 0 and a part that is not a number as its leading digits.
 */
public final class VersionNumber implements Comparable<VersionNumber> {
    public final int[] parts;

    public VersionNumber(String version) {
        String[] texts = version.trim().split("\\.");
        parts = new int[texts.length];
        for (int i = 0; i < texts.length; i++) {
            String digits = texts[i].replaceAll("^(\\d*).*$", "$1");
            parts[i] = digits.isEmpty() ? 0 : Integer.parseInt(digits);
        }
    }

    @Override
    public int compareTo(VersionNumber other) {
        for (int i = 0; i < Math.max(parts.length, other.parts.length); i++) {
            int a = i < parts.length ? parts[i] : 0;
            int b = i < other.parts.length ? other.parts[i] : 0;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }
}
