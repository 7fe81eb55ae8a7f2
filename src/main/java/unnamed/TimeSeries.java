/*
 * Declares peek and merge of PlaybackParameters plus an elapsed-milliseconds reading.
 */
package unnamed;

import com.google.android.exoplayer2.PlaybackParameters;

public interface TimeSeries {
    PlaybackParameters peek();

    PlaybackParameters merge(PlaybackParameters other);

    long elapsedMillis();
}
