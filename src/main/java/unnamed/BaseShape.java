/*
 * Default shape behaviour: text detection is a TextShape type test, and applyOffset only calls
 * lineTo(dx, 0), ignoring dy and ph.
 */
package unnamed;

public class BaseShape {
    public boolean isTextShape() {
        return this instanceof TextShape;
    }

    public void applyOffset(float dx, float dy, float ph, PathBuilder pathBuilder) {
        pathBuilder.lineTo(dx, 0.0f);
    }
}
