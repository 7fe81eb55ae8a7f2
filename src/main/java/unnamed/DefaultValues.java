/*
 * Shared single instance whose default time and time zone are both left null.
 */
package unnamed;

import java.util.TimeZone;

public final class DefaultValues {
    public static final DefaultValues DEFAULT = new DefaultValues();
    public final Long defaultTimeMillis = null;
    public final TimeZone defaultTimeZone = null;
}
