package unnamed;

/**
 * The state a speech protocol descriptor is in.
 */
public class DescriptorState {
}
