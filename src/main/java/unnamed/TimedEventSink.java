/*
 * A named sink that receives messages stamped with a long time value and can be flushed.
 */
package unnamed;

public interface TimedEventSink {
   void flush();

   String getName();

   void write(long time, String message);
}
