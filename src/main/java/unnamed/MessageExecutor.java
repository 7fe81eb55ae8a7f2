/*
 * Runnable that delivers one queued Entry's payload and origin to its target, with debug logging
 * around the call.
 */
package unnamed;

public final class MessageExecutor implements Runnable {
   public final Entry request;

   public MessageExecutor(Entry entry) {
      this.request = entry;
   }

   @Override
   public final void run() {
      Logger2 logger = MessageQueue.logger;
      if (logger.isDebugEnabled()) {
         logger.debug("Executing Message");
      }

      Entry entry = this.request;
      // An exception here propagates out of run and skips the closing debug log.
      entry.target.execute(entry.payload, entry.origin);
      if (logger.isDebugEnabled()) {
         logger.debug("Done Executing Message");
      }

   }
}
