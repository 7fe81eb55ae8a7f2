/*
 * Pulls audio chunks from an AudioSource only while enabled, and hands them in batches to the
 * abstract consume by posting through handler rather than calling it inline. pump reads until the
 * chunks cover pendingRemaining. onSourceClosed drains everything still pending, then posts
 * consume followed by onEnd. The nested QueueOutput serves chunks from its own list and counts as
 * active only while it is the outer currentOutput.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;

public abstract class QueueSource extends AudioSourceListener {

   /**
    * Serves chunks in FIFO order from queue; takeAudio returns null instead of failing when the
    * list is empty.
    */
   public final class QueueOutput extends BaseAudioSource {

      public final LinkedList queue = new LinkedList();


      public QueueOutput(AudioSource2 handler) {
         super(handler);
      }
      @Override
      public final int getPendingCount() { return queue.size(); }
      
      @Override
      public final AudioChunk takeAudio() { return !queue.isEmpty() ? (AudioChunk2) queue.remove() : null; }

      @Override
      public final AudioType getAudioType() { return format; }

      @Override
      public final boolean isActive() { return this == currentOutput; }
   }

   public interface Listener {}

   public final AudioType format = AudioType.PCM_16_16K;

   public final boolean retained = true;

   public AudioSource2 handler;

   public PendingCallback output = null;

   public ChunkBuffer buffer = new ChunkBuffer(null);

   public Listener listener;

   /**
    * pendingRemaining is the size still wanted from the source; it can drop below zero when the
    * last chunk read overshoots.
    */
   public int pendingCount, pendingRemaining;

   public boolean enabled;

   public QueueOutput currentOutput = null;

   public QueueSource() {
      super(null);
   }

   public static void decreasePendingCount(QueueSource source, int amount) {
      source.pendingCount -= amount;
   }

   public static int getPendingCount(QueueSource source) {
      return source.pendingCount;
   }

   /** Drops what is still pending: nothing more is read for the consumer. */
   public final void flushPending() {
      pendingCount = 0;
      pendingRemaining = 0;
      if (buffer != null) buffer.clear();
   }

   public abstract boolean acceptsFormat(AudioType format);

   public abstract void consume(ArrayList data);

   public abstract void onEnd();

   @Override
   public final void pump(final AudioSource source) {
      // While disabled nothing is read, so chunks stay in the source.
      if (!enabled) return;

      // Read chunks until the pending amount is covered, then hand them over on the handler.
      if (pendingRemaining > 0) {
         final ArrayList data = new ArrayList();
         int size = pendingRemaining;
         int queueSize = 0;
         // Worked case: with pendingRemaining 1000 and chunks of 640, two chunks are read (1280),
         // leaving pendingRemaining at -280, so later pumps read nothing until it is raised again.
         do {
            AudioChunk chunk = (AudioChunk2) source.readChunk(this);
            if (chunk == null) break;
            queueSize += chunk.size;
            data.add(chunk);
         } while (queueSize < size);

         pendingRemaining -= queueSize;
         // consume is posted even when the first read returned null and data is empty.
         handler.post(new Runnable() {
            @Override
            public final void run() {
               consume(data);
            }
         });
      }
   }

   @Override
   public final boolean supportsFormat(AudioType format) {
      // Only encoding and frequency are compared; any other property of the offered format is
      // ignored.
      return this.format.encoding == format.encoding && this.format.frequency == format.frequency;
   }

   @Override
   public final void onStart(AudioSource source) {}

   @Override
   public final void onSourceClosed(final AudioSource source) {
      Logger3.debug(this, "Source closed.");
      if(!enabled) return;

      ArrayList data = new ArrayList();
      while (source.countPending(this) > 0) {
         data.add(source.readChunk(this));
      }
      final ArrayList finalData = data;
      handler.post(new Runnable() {
         @Override
         public final void run() {
            // Nothing drained skips consume, but onEnd is still posted after it.
            if (!finalData.isEmpty()) consume(finalData);
            onEnd();
         }
      });
   }

   @Override
   public final void onSourceDisconnected() {
      Logger3.debug(this, "Source disconnected.");
      if(!enabled) return;

      // Unlike a close, nothing is drained here before the deferred call is posted.
      handler.post(new DeferredCall(this, 3));
   }
}
