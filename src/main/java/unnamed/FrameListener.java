/*
 * Callback taking float frames with a long value, plus a flush call.
 */
package unnamed;

public interface FrameListener {
  void onSamples(long inputResult, float[] outputFrames);

  void flush();
}
