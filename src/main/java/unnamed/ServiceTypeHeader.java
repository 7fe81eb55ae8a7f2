/*
 * UPnP header holding a ServiceType, with text conversion in both directions.
 */
package unnamed;

import org.fourthline.cling.model.message.header.InvalidHeaderException;

public class ServiceTypeHeader extends HeaderValue {
   public ServiceTypeHeader() {
   }

   public ServiceTypeHeader(ServiceType value) {
      this.value = value;
   }

   @Override
   public final String getValue() {
      // Assumes value holds a ServiceType; an unset value makes this call fail.
      return ((ServiceType)this.value).toString();
   }

   @Override
   public void setValue(String text) {
      try {
         // Any runtime failure from ServiceType.parse is rethrown as InvalidHeaderException,
         // keeping the cause's message.
         this.value = ServiceType.parse(text);
      } catch (RuntimeException e) {
         throw new InvalidHeaderException("Invalid service type header value, " + e.getMessage());
      }
   }
}
