/*
 * Holds position and size values for a constraint container and measures child widgets through a
 * ChildMeasurer. When this container has no measurer, it takes one from its parent. measureChild
 * fills one shared MeasureState, passes it to the measurer, then copies the measured size and
 * baseline back into the child. invalidate sets a flag on each non-null child.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * This is a container for constraint widgets
 */

public class ConstraintContainer extends ConstraintHelperBase
{
    public int baseX = 0;
    public int baseY = 0;
    public int baseZ = 0;
    public int baseWidth = 0;
    public int baseHeight = 0;
    public int baseDepth = 0;
    public boolean needsMeasure = false;
    public int minWidth = 0;
    public int minHeight = 0;
    /**
     * One MeasureState is reused for every child, so its values hold only until the next
     * measureChild call.
     */
    public final ConstraintSolver.MeasureState measureState = new ConstraintSolver.MeasureState();
    public ConstraintSolver.ChildMeasurer childMeasurer = null;

    public final void measureChild(ConstraintWidget child,  ConstraintWidget.a horizontalBehaviour,
                                int horizontalDimension,  ConstraintWidget.a verticalBehaviour, int verticalDimension) {
        ConstraintSolver.ChildMeasurer measurer;
        // Takes the measurer from the parent while none is set
        while (true) {
            measurer = childMeasurer;
            if (measurer != null) {
                break;
            }
            ConstraintWidget parent = V;
            if (parent == null) {
                break;
            }
            // The parent's measurer is stored in this container, so later calls skip the lookup.
            childMeasurer = ((ConstraintWidgetParent) parent).childMeasurer;
        }
        ConstraintSolver.MeasureState state = measureState;
        state.horizontalBehaviour = horizontalBehaviour;
        state.verticalBehaviour = verticalBehaviour;
        state.horizontalDimension = horizontalDimension;
        state.verticalDimension = verticalDimension;

        ((ConstraintLayout.a) measurer).b(child, state);
        // Width, height, the baseline flag and the baseline are read from the state after the
        // measurer has filled it.
        child.N(state.measuredWidth);
        child.K(state.measuredHeight);
        child.E = state.measuredHasBaseline;
        child.H(state.measuredBaseline);
    }

    @Override
    public void invalidate() {
        // Only the first childCount slots of children are visited, and null slots are skipped.
        for (int i = 0; i < childCount; i++) {
            ConstraintWidget child = children[i];
            if (child != null) {
                child.G = true;
            }
        }
    }

    public void onLayout(int l, int t, int r, int b) {
    }
}
