/*
 * A single-method interface that supplies an object on demand and takes no arguments.
 */
package unnamed;

public interface SupplierValue {
   Object get();
}
