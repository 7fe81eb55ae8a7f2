package unnamed;

/**
 * Marks an edge shape that draws text (BaseShape.isTextShape).
 */
public interface TextShape {
}
