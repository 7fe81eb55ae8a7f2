package unnamed;

/**
 * A channel description model: ModelHolder keeps one and ClassRegistry registers its JSON adapter by class.
 */
public final class ChannelSpec {
}
