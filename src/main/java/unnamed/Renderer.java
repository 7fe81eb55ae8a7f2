package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;

@SuppressWarnings("UngroupedOverloads")
public interface Renderer extends PlayerMessaging.Target {

  int getState();

  /**
   * Positions and offsets here and in replaceStream and resetPosition are in microseconds.
   */
  void enable(RendererConfig config, Format[] formats, MediaStream stream, long positionUs, boolean joining, long offsetUs);

  void start();

  void setCurrentStreamFinal();

  void replaceStream(Format[] formats, MediaStream stream, long offsetUs);

  void setSpeed(float speed);

  void stop();

  void resetPosition(long positionUs);

  void checkError();

  boolean hasReadStreamToEnd();

  boolean isReady();

  /**
   * The only method declared to throw; rendering failures surface as ExoPlaybackException.
   */
  void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException;

  MediaStream getStream();

  boolean isCurrentStreamFinal();

  void setIndex(int index);

  void disable();

  int getTrackType();

  long getReadingPosition();

  TimeSeries getClock();

  CapabilityInfo getCapabilities();

  boolean isEnded();

  void reset();

}
