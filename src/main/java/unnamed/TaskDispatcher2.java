package unnamed;

import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

import com.google.android.exoplayer2.Format;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

/**
 * Runs one of several unrelated jobs chosen by kind; target and argument are cast to the types
 * that branch expects.
 */
public final class TaskDispatcher2 implements Runnable {
   public final int kind;
   public final Object argument;
   public final Object target;

   public TaskDispatcher2(int kind, Object target, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      Object extra = this.argument;
      Object owner = this.target;
      // A kind outside 0 to 5 falls through to the format-change notification.
      switch(this.kind) {
      case 0:
         NamedThreadFactory factory = (NamedThreadFactory)owner;
         // Priority and StrictMode policy are applied to the current thread before the task runs,
         // so the task runs under them.
         Process.setThreadPriority(factory.priority);
         if (factory.threadPolicy != null) {
            StrictMode.setThreadPolicy(factory.threadPolicy);
         }

         ((Runnable)extra).run();
         break;
      case 1:
         Runnable task = (Runnable)extra;

         try {
            task.run();
         } catch (Exception e) {
            ((FailureListener)owner).onFailure(e);
         }
         break;
      case 2:
         // The promise is completed with either the supplier's result or its exception.
         ResultPromise promise = (ResultPromise)extra;
         ResultSupplier supplier = (ResultSupplier)owner;

         try {
            Object result = supplier.get();
            promise.complete(result);
         } catch (Exception e) {
            promise.delegate.fail(e);
         }
         break;
      case 3:
         RateLimiter limiter = (RateLimiter)owner;

         try {
            EventTransport transport = limiter.transport;
            SendPriority priority = SendPriority.HIGHEST;
            if (transport instanceof DefaultTransport) {
               SendContext context = ((DefaultTransport)transport).context.withPriority(priority);
               TransportRegistry.instance().uploader.upload(context, 1);
            } else {
               String tag = LogTags.tag("ForcedSender");
               if (Log.isLoggable(tag, Log.WARN)) {
                  Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
               }
            }
         } catch (Exception e) {
            // Failures are ignored; the latch is released in any case
         }

         ((CountDownLatch)extra).countDown();
         break;
      case 4:
         ReferenceTracker tracker = (ReferenceTracker)owner;
         // Updated before the listeners are walked. Cleared references and a null event produce no
         // callback.
         tracker.update();
         Iterator iterator = tracker.listeners.iterator();

         while(iterator.hasNext()) {
            Reference reference = (WeakReference)iterator.next();
            if (reference.get() != null) {
               ConnectionEvent event = (ConnectionEvent)extra;
               if (event != null) {
                  ((CountListener)reference.get()).onEvent(event);
               }
            }
         }
         break;
      case 5:
         Runnable command = (Runnable)extra;
         ExecutionGuard guard = (ExecutionGuard)owner;

         try {
            command.run();
         } finally {
            // Runs even when the command throws, so the guard always learns the task finished.
            guard.onTaskDone();
         }
         break;
      default:
         ((PipelineAdapter)owner).listener.onFormatChanged((Format)extra);
      }

   }

   /**
    * Same fields as the other constructor, but the parameters are ordered runnable, target, kind.
    */
   public TaskDispatcher2(Runnable runnable, Object target, int kind) {
      this.kind = kind;
      this.argument = runnable;
      this.target = target;
   }
}
