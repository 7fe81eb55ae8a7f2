/*
 * Checks that Uuid.parse strips a "uuid:" prefix, that toString restores it, and that prefixed and
 * bare input parse to equal values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UuidTest {
    @Test
    public void parseDropsPrefixAndToStringAddsIt() {
        Uuid u = Uuid.parse("uuid:abc-1");
        assertEquals("abc-1", u.value);
        assertEquals("uuid:abc-1", u.toString());
        assertEquals(u, Uuid.parse("abc-1"));
    }
}
