package unnamed;

/** Holds the object given at construction (the base of ObjectWrapper2). */
public abstract class ObjectHolderBase {
    public final Object obj;

    public ObjectHolderBase(Object obj) {
        this.obj = obj;
    }
}
