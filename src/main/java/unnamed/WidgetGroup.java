/*
 * A constraint widget that holds a list of child widgets. reset clears the list before the
 * superclass reset. resetSolverVariables resets the group's own variables, then each child's with
 * the same cache. propagateChildren walks down into any child that is itself a WidgetGroup.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

/**
 * This is for a group of constraint widgets
 */

public class WidgetGroup extends ConstraintWidget {
    /**
     * A raw list whose elements are each cast to ConstraintWidget, so any other object in it fails
     * at that cast.
     */
    public ArrayList children = new ArrayList<>();

    @Override
    public void reset() {
        this.children.clear();
        super.reset();
    }

    @Override
    final public void resetSolverVariables(androidx.constraintlayout.core.Cache parser) {
        super.resetSolverVariables(parser);
        int widgetsCount = this.children.size();
        for (int i = 0; i < widgetsCount; i++) {
            ((ConstraintWidget) this.children.get(i)).resetSolverVariables(parser);
        }
    }

    public void propagateChildren() {
        ArrayList arrayList = this.children;
        if (arrayList != null) {
            // The size is read once before the loop, so the list must not change while the
            // children are walked.
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                ConstraintWidget widget = (ConstraintWidget) this.children.get(i);
                if (widget instanceof WidgetGroup) {
                    ((WidgetGroup) widget).propagateChildren();
                }
            }
        }
    }
}
