/*
 * Sends ALIVE notifications for an advertised device. execute logs the device at fine level and
 * then runs the inherited execute, and getNotificationType reports ALIVE to the parent class.
 */
package unnamed;

import java.util.logging.Logger;

import org.fourthline.cling.transport.RouterException;

public final class AliveMessageSender extends NotificationSender {
   /**
    * Named after the parent class, so these records go to the same logger name that
    * NotificationSender uses.
    */
   public static final Logger logger = Logger.getLogger(NotificationSender.class.getName());

   public AliveMessageSender(ServiceLocator serviceLocator, AdvertisedDevice event) {
      super(serviceLocator, event);
   }

   @Override
   public final void execute() throws RouterException {
      Logger log = logger;
      String message = "Sending alive messages (3 times) for: " + super.device;
      log.fine(message);
      super.execute();
   }

   @Override
   public final NtsType getNotificationType() {
      return NtsType.ALIVE;
   }
}
