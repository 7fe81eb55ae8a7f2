/*
 * Exposes a fixed two-element array of the PRIMARY and SECONDARY CertificateHashes.
 */
package unnamed;

public final class DefaultColorPairs {
    public static final CertificateHashBase[] colorPairs = new CertificateHashBase[]{CertificateHashes.PRIMARY, CertificateHashes.SECONDARY};
}
