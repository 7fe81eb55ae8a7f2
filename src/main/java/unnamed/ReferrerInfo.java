/*
 * Plain holder for a referrer's click time in milliseconds and its source and medium names.
 */
package unnamed;

public final class ReferrerInfo {
    public long clickTimeMillis;
    public String sourceName;
    public String mediumName;
}
