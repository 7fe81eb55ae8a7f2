/*
 * Dependency-graph run for an hh0 widget. setupDependencies wires this run's node to one end of
 * widget.V's d or e pair, chosen by z0, and links it to the widget's own pair through linkAnchor.
 * apply later resolves the node from its first dependency, and applyToWidget copies the result
 * into a0 or b0. setupDependencies must run before apply, because apply reads node.l.get(0).
 */
package unnamed;

public final class DimensionRule
        extends ConstraintWidgetRun
{
    public DimensionRule(cr widget) {
        super(widget);
    }

    @Override
    public final void apply(ConstraintAnchorRun run) {
        l10 node = this.node;
        // Nothing is done until node.c is set, and nothing once node.j is set.
        if (!node.c
                || node.j) {
            return;
        }
        l10 target = (l10) node.l.get(0);
        hh0 guideline = (hh0) this.widget;

        // Rounds by adding 0.5 and truncating. With v0 of 0.25, a target.g of 302 gives 75.5 + 0.5
        // = 76, while 301 gives 75.75, truncated to 75.
        node.d(
                (int) (target.g * guideline.v0 + 0.5f)
        );
    }

    @Override
    public final void applyToWidget() {
        cr constraintWidget = this.widget;
        l10 node = this.node;
        // z0 == 1 selects a0 and any other value selects b0, matching the d/e choice made in
        // setupDependencies.
        if (((hh0) constraintWidget).z0 == 1) {
            constraintWidget.a0 = node.g;

        } else {
            constraintWidget.b0 = node.g;

        }
    }

    @Override
    public final void calculate() {
        l10 dependencyNode = this.node;
        dependencyNode.c();
    }

    @Override
    public final boolean supportsWrapping() {
        return false;
    }

    @Override
    public final void setupDependencies() {
        cr widget = this.widget;
        hh0 guideline = (hh0) widget;
        int begin = guideline.w0;
        int end = guideline.x0;
        int orientation = guideline.z0;
        l10 node = this.node;
        // w0 takes priority over x0, and -1 marks either one as unset. With both unset, node.b is
        // set and the node follows the i end with no offset. Each link is added both ways: the
        // source goes into node.l and the node into the source's k list.
        if (orientation == 1) {
            if (begin != -1) {
                node.l.add(widget.V.d.h);
                this.widget.V.d.h.k.add(node);
                node.f = begin;
            } else if (end != -1) {
                node.l.add(widget.V.d.i);
                this.widget.V.d.i.k.add(node);
                // Example: x0 = 40 stores -40 as the offset from the i end.
                node.f = - end;
            } else {
                node.b = true;
                node.l.add(widget.V.d.i);
                this.widget.V.d.i.k.add(node);
            }
            this.linkAnchor(this.widget.d.h);
            this.linkAnchor(this.widget.d.i);

        } else {
            if (begin != -1) {
                node.l.add(widget.V.e.h);
                this.widget.V.e.h.k.add(node);
                node.f = begin;
            } else if (end != -1) {
                node.l.add(widget.V.e.i);
                this.widget.V.e.i.k.add(node);
                node.f = - end;

            } else {
                node.b = true;
                node.l.add(widget.V.e.i);
                this.widget.V.e.i.k.add(node);
            }
            this.linkAnchor(this.widget.e.h);
            this.linkAnchor(this.widget.e.i);
        }
    }

    /**
     * Adds entry to node.k and node to entry.l, the reverse of the pairing used for the widget.V
     * links above.
     */
    public final void linkAnchor(l10 entry) {
        l10 node = this.node;
        node.k.add(entry);
        entry.l.add(node);
    }
}
