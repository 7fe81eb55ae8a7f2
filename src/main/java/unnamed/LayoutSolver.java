/*
 * Grouping helpers for layout widgets. resolveAnchor places a widget in a group node for one
 * orientation, reusing or merging nodes in the shared list, then recurses through the widget's
 * anchors so connected widgets end up in the same node. isWrapConstraint checks two dimension
 * behaviours per axis and reports whether either axis qualifies.
 */
package unnamed;

import java.util.ArrayList;

public final class LayoutSolver {

    public static nl2 resolveAnchor(cr widget, int orientation,
            ArrayList nodes, nl2 rootNode) {
        // t0 holds the widget's group id for orientation 0 and u0 for orientation 1; -1 means not
        // yet grouped.
        int groupId;
        if (orientation == 0) {
            groupId = widget.t0;
        } else {
            groupId = widget.u0;
        }
        // A widget already in another node pulls rootNode into it: rootNode is merged into the
        // existing node via c and removed from nodes. If the widget's group is rootNode itself,
        // rootNode is returned unchanged.
        if (groupId != -1 && (rootNode == null || groupId != rootNode.b)) {
            for (int j = 0; j < nodes.size(); j++) {
                nl2 existing = (nl2) nodes.get(j);
                if (existing.b == groupId) {
                    if (rootNode != null) {
                        rootNode.c(orientation, existing);
                        nodes.remove(rootNode);
                    }

                    rootNode = existing;
                    break;
                }
            }
        } else if (groupId != -1) {
            return rootNode;
        }

        if (rootNode == null) {
            // An ungrouped helper joins the group of its first child that already has an id in
            // this orientation.
            if (widget instanceof ConstraintHelperBase) {
                ConstraintHelperBase helper = (ConstraintHelperBase) widget;
                int helperAnchor = -1;
                for (int j = 0; j < helper.widgetCount; j++) {
                    cr child = helper.widgets[j];
                    if (orientation == 0 && child.t0 != -1) {
                        helperAnchor = child.t0;
                        break;
                    } else if (orientation == 1 && child.u0 != -1) {
                        helperAnchor = child.u0;
                        break;
                    }
                }

                if (helperAnchor != -1) {
                    for (int j = 0; j < nodes.size(); j++) {
                        nl2 existing = (nl2) nodes.get(j);
                        if (existing.b == helperAnchor) {
                            rootNode = existing;
                            break;
                        }
                    }
                }
            }

            if (rootNode == null) {
                // Created only when neither the widget nor a helper child supplied an existing
                // node; its id comes from the shared static counter.
                rootNode = new nl2();
                rootNode.a = new ArrayList();
                rootNode.d = null;
                rootNode.e = -1;
                rootNode.b = nl2.f++;
                rootNode.c = orientation;
            }
            nodes.add(rootNode);
        }

        ArrayList widgets = rootNode.a;
        // The contains check ends the recursion, since a widget reached again through another
        // anchor is not processed twice.
        if (!widgets.contains(widget)) {
            widgets.add(widget);
            if (widget instanceof GuidelineWidget) {
                GuidelineWidget group = (GuidelineWidget) widget;
                // A guideline also propagates through its own anchor in the opposite orientation:
                // orientation 0 maps to 1, any other value to 0.
                group.anchor.c(group.orientation == 0 ? 1 : 0, rootNode, nodes);
            }
            int id = rootNode.b;
            // Orientation 0 walks anchors J and L, orientation 1 walks K, N and M; Q is walked in
            // both.
            if (orientation == 0) {
                widget.t0 = id;
                widget.J.c(orientation, rootNode, nodes);
                widget.L.c(orientation, rootNode, nodes);
            } else {
                widget.u0 = id;
                widget.K.c(orientation, rootNode, nodes);
                widget.N.c(orientation, rootNode, nodes);
                widget.M.c(orientation, rootNode, nodes);
            }
            widget.Q.c(orientation, rootNode, nodes);
        }
        return rootNode;
    }

    public static boolean isWrapConstraint(cr.a horizontalStart,
            cr.a verticalStart, cr.a horizontalEnd,
            cr.a verticalEnd) {
        final cr.a FIXED = cr.a.FIXED;
        final cr.a MATCH_PARENT = cr.a.MATCH_PARENT;
        final cr.a WRAP_CONTENT = cr.a.WRAP_CONTENT;

        // Example: horizontalEnd MATCH_PARENT with horizontalStart WRAP_CONTENT makes this axis
        // false, so the result then rests on the vertical pair alone.
        boolean hasHorizontalWrap = horizontalEnd == FIXED
                || horizontalEnd == WRAP_CONTENT
                || (horizontalEnd == MATCH_PARENT
                    && horizontalStart != WRAP_CONTENT);

        boolean hasVerticalWrap = verticalEnd == FIXED
                || verticalEnd == WRAP_CONTENT
                || (verticalEnd == MATCH_PARENT
                    && verticalStart != WRAP_CONTENT);

        return hasHorizontalWrap || hasVerticalWrap;
    }
}
