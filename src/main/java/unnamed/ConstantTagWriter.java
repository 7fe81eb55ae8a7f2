/*
 * A decoder whose appendTo always writes the fixed "(3103)" text, and whose length returns its
 * argument unchanged.
 */
package unnamed;

public final class ConstantTagWriter extends ExpandedInfoDecoder {
    @Override
    public final void appendTo(StringBuilder stringBuilder, int i) {
        stringBuilder.append("(3103)");
    }

    @Override
    public final int length(int i) {
        return i;
    }

    public ConstantTagWriter(Settings2 settings) {
        super(settings);
    }
}
