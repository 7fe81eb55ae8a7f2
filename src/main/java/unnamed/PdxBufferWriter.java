package unnamed;

/**
 * A PDX dictionary buffer (a tagged value's handler; PdxMessage's base).
 */
public class PdxBufferWriter {
}
