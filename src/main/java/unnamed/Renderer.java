/*
 * Declares the operations a player uses to drive one media renderer: its lifecycle (enable, start,
 * stop, disable, reset), the handover and finalising of sample streams, and the render step, which
 * may throw ExoPlaybackException. It also declares readiness and end-of-stream queries. As a
 * PlayerMessage.Target, a renderer can also receive player messages.
 */
package unnamed;

import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.RendererConfiguration;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;

@SuppressWarnings("UngroupedOverloads")
public interface Renderer extends PlayerMessage.Target {

  int getState();

  /**
   * joining and the two microsecond values fix where rendering of the given stream begins.
   */
  void enable(RendererConfiguration config, Format[] formats, SampleStream stream, long positionUs, boolean joining, long offsetUs);

  void start();

  void setCurrentStreamFinal();

  void replaceStream(Format[] formats, SampleStream stream, long offsetUs);

  void setSpeed(float speed);

  void stop();

  void resetPosition(long positionUs);

  void checkError();

  boolean hasReadStreamToEnd();

  boolean isReady();

  void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException;

  SampleStream getStream();

  boolean isCurrentStreamFinal();

  void setIndex(int index);

  void disable();

  int getTrackType();

  long getReadingPosition();

  TimeSeries getClock();

  RendererCapabilities getCapabilities();

  boolean isEnded();

  void reset();

}
