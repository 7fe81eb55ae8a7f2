/*
 * Request context holding an optional associated product id. Equality and hashing depend only on
 * that id, so null ids are handled explicitly.
 */
package unnamed;

/**
 * Wraps a nullable product id; compares equal to any ProductRequestContext with the same value.
 */
public final class ExternalPRequestContext extends ProductRequestContext {
    public final Integer originAssociatedProductId;

    public ExternalPRequestContext(Integer originAssociatedProductId) {
        this.originAssociatedProductId = originAssociatedProductId;
    }

    @Override
    public final Integer getValue() {
        return this.originAssociatedProductId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any ProductRequestContext with an equal getValue matches, not only this class.
        if (obj instanceof ProductRequestContext) {
            ProductRequestContext requestContext = (ProductRequestContext) obj;
            Integer productId = this.originAssociatedProductId;
            Integer value = requestContext.getValue();
            if (productId == null) {
                return value == null;
            }
            return productId.equals(value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Integer productId = this.originAssociatedProductId;
        // A null id hashes as 0 ^ 1000003 = 1000003. Any other id is its hash XOR 1000003, so
        // contexts that are equal always hash the same.
        return (productId == null ? 0 : productId.hashCode()) ^ 1000003;
    }

    @Override
    public final String toString() {
        return "ExternalPRequestContext{originAssociatedProductId=" + this.originAssociatedProductId + "}";
    }
}
