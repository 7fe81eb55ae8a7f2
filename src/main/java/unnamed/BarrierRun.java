/*
 * Links a BarrierWidget's node h to the nodes of the widgets it references, then derives h's value
 * from them. d builds the links for x0 values 0 to 3 and hooks in the barrier's own node pair
 * through m. a reads the linked nodes' g values and passes their minimum or maximum plus z0 to
 * h.d. e copies h.g into the widget's a0 or b0. f clears c and calls h.c(), and k always returns
 * false.
 */
package unnamed;

import java.util.Iterator;

public final class BarrierRun extends ConstraintWidgetRun {
    @Override
    public final void f() {
        this.c = null;
        this.h.c();
    }

    @Override
    public final boolean k() {
        return false;
    }

    public BarrierRun(ConstraintWidget constraintWidget) {
        super(constraintWidget);
    }

    /**
     * Scans the nodes in h.l, which d fills with the referenced widgets' nodes, while nodes linked
     * through m go into h.k instead. It keeps the smallest and largest g. An x0 of 0 or 2 uses the
     * minimum and any other x0 the maximum, and z0 is then added. Example: g values 10, 40 and 25
     * with z0 = 4 give 14 when x0 is 0 and 44 when x0 is 1.
     */
    @Override
    public final void a(Dependency dependency) {
        BarrierWidget barrierWidget = (BarrierWidget) this.b;
        int i2 = barrierWidget.x0;
        Iterator it = this.h.l.iterator();
        int i3 = 0;
        // -1 means no minimum yet, so the first g always replaces it. With an empty h.l the
        // minimum case yields z0 - 1 and the maximum case yields z0.
        int i4 = -1;
        while (it.hasNext()) {
            int i5 = ((DependencyNode) it.next()).g;
            if (i4 == -1 || i5 < i4) {
                i4 = i5;
            }
            if (i3 < i5) {
                i3 = i5;
            }
        }
        if (i2 != 0 && i2 != 2) {
            this.h.d(barrierWidget.z0 + i3);
        } else {
            this.h.d(barrierWidget.z0 + i4);
        }
    }

    /**
     * Acts only on a BarrierWidget. Each of the first w0 entries of v0 is linked both ways, h into
     * the node's k and the node into h.l, unless its i0 equals 8 and y0 is false. x0 picks the
     * node used and sets h.e: d.h and 4 for 0, d.i and 5 for 1, e.h and 6 for 2, e.i and 7 for 3.
     * Any other x0 sets h.b to true but adds no links.
     */
    @Override
    public final void d() {
        ConstraintWidget constraintWidget = this.b;
        if (constraintWidget instanceof BarrierWidget) {
            DependencyNode dependencyNode = this.h;
            dependencyNode.b = true;
            BarrierWidget barrierWidget = (BarrierWidget) constraintWidget;
            int i = barrierWidget.x0;
            boolean z = barrierWidget.y0;
            int i2 = 0;
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i == 3) {
                            dependencyNode.e = 7;
                            while (i2 < barrierWidget.w0) {
                                ConstraintWidget constraintWidget2 = barrierWidget.v0[i2];
                                if (z || constraintWidget2.i0 != 8) {
                                    DependencyNode dependencyNode2 = constraintWidget2.e.i;
                                    dependencyNode2.k.add(dependencyNode);
                                    dependencyNode.l.add(dependencyNode2);
                                }
                                i2++;
                            }
                            m(this.b.e.h);
                            m(this.b.e.i);
                            return;
                        }
                        return;
                    }
                    dependencyNode.e = 6;
                    while (i2 < barrierWidget.w0) {
                        ConstraintWidget constraintWidget3 = barrierWidget.v0[i2];
                        if (z || constraintWidget3.i0 != 8) {
                            DependencyNode dependencyNode3 = constraintWidget3.e.h;
                            dependencyNode3.k.add(dependencyNode);
                            dependencyNode.l.add(dependencyNode3);
                        }
                        i2++;
                    }
                    m(this.b.e.h);
                    m(this.b.e.i);
                    return;
                }
                dependencyNode.e = 5;
                while (i2 < barrierWidget.w0) {
                    ConstraintWidget constraintWidget4 = barrierWidget.v0[i2];
                    if (z || constraintWidget4.i0 != 8) {
                        DependencyNode dependencyNode4 = constraintWidget4.d.i;
                        dependencyNode4.k.add(dependencyNode);
                        dependencyNode.l.add(dependencyNode4);
                    }
                    i2++;
                }
                m(this.b.d.h);
                m(this.b.d.i);
                return;
            }
            dependencyNode.e = 4;
            while (i2 < barrierWidget.w0) {
                ConstraintWidget constraintWidget5 = barrierWidget.v0[i2];
                if (z || constraintWidget5.i0 != 8) {
                    DependencyNode dependencyNode5 = constraintWidget5.d.h;
                    dependencyNode5.k.add(dependencyNode);
                    dependencyNode.l.add(dependencyNode5);
                }
                i2++;
            }
            m(this.b.d.h);
            m(this.b.d.i);
        }
    }

    /**
     * Links in the opposite direction to d's loops, so a never reads these nodes.
     */
    public final void m(DependencyNode dependencyNode) {
        this.h.k.add(dependencyNode);
        dependencyNode.l.add(this.h);
    }

    /**
     * Writes the settled h.g to a0 when x0 is 0 or 1 and to b0 otherwise; a non-barrier widget is
     * left untouched.
     */
    @Override
    public final void e() {
        ConstraintWidget constraintWidget = this.b;
        if (constraintWidget instanceof BarrierWidget) {
            int i = ((BarrierWidget) constraintWidget).x0;
            if (i == 0 || i == 1) {
                constraintWidget.a0 = this.h.g;
            } else {
                constraintWidget.b0 = this.h.g;
            }
        }
    }
}
