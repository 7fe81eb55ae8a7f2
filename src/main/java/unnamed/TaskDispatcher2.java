/*
 * Runnable whose behaviour is chosen by kind. Kind 0 applies a thread factory's priority and
 * optional StrictMode policy to the current thread, then runs the wrapped Runnable. Kind 1 runs
 * the Runnable and reports any Exception to a failure listener. Any other kind does nothing.
 */
package unnamed;

import android.os.Process;
import android.os.StrictMode;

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
      // target and argument are cast to a type that depends on kind, so callers must pair them
      // correctly.
      switch(this.kind) {
      case 0:
         NamedThreadFactory factory = (NamedThreadFactory)owner;
         // These settings change the running thread itself, so they must come before the task
         // runs.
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
            ((ListenableScheduledFuture.FailureListener)owner).onFailure(e);
         }
         break;
      }

   }

   /**
    * Same fields as the other constructor, with the arguments in a different order and the
    * argument typed as Runnable.
    */
   public TaskDispatcher2(Runnable runnable, Object target, int kind) {
      this.kind = kind;
      this.argument = runnable;
      this.target = target;
   }
}
