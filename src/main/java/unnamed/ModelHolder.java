package unnamed;

/**
 * Holds a single model value.
 */
public final class ModelHolder {

    /**
     * Set once in the constructor; null is stored as given.
     */
    public final ChannelSpec model;

    public ModelHolder(ChannelSpec model) {
        this.model = model;
    }
}
