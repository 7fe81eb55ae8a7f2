/*
 * Final subclass that passes a URI and a key unchanged to UriKeyedBase.
 */
package unnamed;

import java.net.URI;

final public class UriRequest extends UriKeyedBase {

   public UriRequest(URI uri, Object key) {
      super(uri, key);
   }
}
