/*
 * Empty abstract base type; its annotation silences lint's AddedAbstractMethod check.
 */
package unnamed;

import android.annotation.SuppressLint;

@SuppressLint({"AddedAbstractMethod"})
public abstract class LintSuppressedBase {
}
