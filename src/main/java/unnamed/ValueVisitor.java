/*
 * Visitor with one callback per value kind: match, group, code, status.
 */
package unnamed;

public interface ValueVisitor {
    void visitMatch(PdxSuccess success);

    void visitGroup(Labelled labelled);

    void visitCode(short code);

    void visitStatus(ErrorInfo error);
}
