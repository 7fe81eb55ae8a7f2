package unnamed;

/**
 * The request context a log event carries about an external product: the product id its origin is
 * associated with (ExternalPRequestContext holds it; RequestContext is the servlet request's).
 */
public abstract class ProductRequestContext {
    public abstract Integer getValue();
}
