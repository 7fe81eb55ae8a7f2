/*
 * Draws one edge of a shape along the x axis, from the current point to x = offset, optionally
 * dipping into a cutout centred at roundness plus shift. The fields set the cutout's size and
 * corner rounding, and interpolation scales the fillets and the bottom corner radius. A height of
 * zero, or a centre ratio of at least one, gives a plain straight line instead. Otherwise the path
 * runs straight, then a fillet arc, then one circular arc or two arcs joined by a line, then a
 * mirrored fillet and a final straight run.
 */
package unnamed;

public final class CornerTabPath
    extends BaseShape
    implements Cloneable
{
    public float height;
    public float radius;
    public float angle;
    public float shift;
    public float curveHeight;
    public float cornerRadius;

    @Override
    public final void applyOffset(float offset, float roundness, float interpolation, PathBuilder shapePath) {
        float height = this.height;
        if (height == 0.0F) {
            shapePath.lineTo(offset, 0.0F);

        } else {
            float radius = this.radius;
            // cutoff is half the cutout's total span: with radius 10 and height 20 it is (20 + 20)
            // / 2 = 20.
            float cutoff = (radius * 2.0F + height) / 2.0F;
            float scaledOffset = interpolation * this.angle;
            float translatedRoundOffset = roundness + this.shift;
            float cutoffCenterOffset =
                    InterpolationMath.lerp((float) 1, interpolation, cutoff, this.curveHeight * interpolation);
            float centerOffsetRatio = cutoffCenterOffset / cutoff;
            if (centerOffsetRatio >= 1.0F) {
                shapePath.lineTo(offset, 0.0F);

            } else {
                float cornerRadius = this.cornerRadius;
                float scaledCorner = cornerRadius * interpolation;
                // a corner radius of -1 or one matching the height gives a circular cutout
                boolean circular = cornerRadius == -1.0F
                        || Math.abs(cornerRadius * 2.0F - height) < 0.1F;
                float extraAngle;
                // The non-circular shape pins the centre offset at zero and widens the cutout
                // angle by 1.75 degrees.
                if (!circular) {
                    extraAngle = 1.75F;
                    cutoffCenterOffset = 0.0F;
                } else {
                    extraAngle = 0.0F;
                }
                float outerRadius = cutoff + scaledOffset;
                float innerOffset = cutoffCenterOffset + scaledOffset;
                // halfWidth is the horizontal reach from the cutout centre to each fillet. With
                // cutoff 20, angle 4, interpolation 1 and a zero centre offset, outerRadius is 24
                // and innerOffset is 4, so halfWidth is sqrt(576 - 16), about 23.66.
                float halfWidth = (float) Math.sqrt(outerRadius * outerRadius - innerOffset * innerOffset);
                float startX = translatedRoundOffset - halfWidth;
                float endX = translatedRoundOffset + halfWidth;
                // Continuing that example, cornerAngle is atan(23.66 / 4), about 80.4 degrees, and
                // cutoutAngle is 90 - 80.4 + 1.75 = 11.35. An innerOffset of zero makes the
                // quotient infinite, so the angle becomes 90.
                float cornerAngle = (float) Math.toDegrees(Math.atan(halfWidth / innerOffset));
                float cutoutAngle = 90.0F - cornerAngle + extraAngle;
                shapePath.lineTo(startX, 0.0F);
                // Fillet with bounds spanning startX ± scaledOffset and 0 to 2 * scaledOffset; it
                // starts at 270 degrees and sweeps cornerAngle to meet the cutout.
                shapePath.arcTo(startX - scaledOffset, 0.0F, startX + scaledOffset,
                        scaledOffset * 2.0F, 270.0F, cornerAngle);
                if (circular) {
                    shapePath.arcTo(translatedRoundOffset - cutoff, -cutoff - cutoffCenterOffset,
                            translatedRoundOffset + cutoff, cutoff - cutoffCenterOffset,
                            180.0F - cutoutAngle, cutoutAngle * 2.0F - 180.0F);
                } else {
                    // Non-circular case: two arcs of height 2 * arcBottom at the cutout's left and
                    // right ends, each sweeping cutoutAngle - 90 degrees, joined by a straight
                    // line at y = arcBottom.
                    float arcWidth = scaledCorner * 2.0F + radius;
                    float leftX = translatedRoundOffset - cutoff;
                    float arcBottom = scaledCorner + radius;
                    float arcTop = -arcBottom;
                    shapePath.arcTo(leftX, arcTop, leftX + arcWidth, arcBottom,
                            180.0F - cutoutAngle, (cutoutAngle * 2.0F - 180.0F) / 2.0F);
                    float rightX = translatedRoundOffset + cutoff;
                    shapePath.lineTo(rightX - (radius / 2.0F + scaledCorner), arcBottom);
                    shapePath.arcTo(rightX - arcWidth, arcTop, rightX, arcBottom,
                            90.0F, cutoutAngle + -90.0F);
                }
                // Mirror of the first fillet: it starts at 270 - cornerAngle, so its sweep ends at
                // 270 degrees and the path returns to y = 0 at endX.
                shapePath.arcTo(endX - scaledOffset, 0.0F, endX + scaledOffset,
                        scaledOffset * 2.0F, 270.0F - cornerAngle, cornerAngle);
                shapePath.lineTo(offset, 0.0F);
            }
        }
    }
}
