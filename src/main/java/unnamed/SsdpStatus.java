/*
 * Returns a fixed status text from toString, joined by ConfigAdapter.concat3.
 */
package unnamed;

public final class SsdpStatus {

    @Override
    public final String toString() {
        return ConfigAdapter.concat3("(", "n20", ") advertised: false byebyeBeforeFirstAlive: false");
    }
}
