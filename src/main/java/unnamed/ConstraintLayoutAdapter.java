/*
 * Declares an empty final class that implements a ConstraintLayout widget-package interface and
 * adds nothing of its own.
 */
package unnamed;

public final class ConstraintLayoutAdapter implements androidx.constraintlayout.widget.b.a {}
