/*
 * Tracks a media position in microseconds that, while started, advances with elapsed real time
 * scaled by the playback speed. positionUs and baseRealtimeMs form an anchor. elapsedMillis adds
 * the time since baseRealtimeMs to positionUs, rebase moves the anchor, and merge folds in the
 * time run at the old speed before switching speed.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.PlaybackParameters;

public final class StandaloneMediaClock implements TimeSeries {
    public final Clock clock;
    public boolean isStarted;
    public PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    public long baseRealtimeMs;
    public long positionUs;

    public StandaloneMediaClock() {
        Clock defaultClock = Clock.DEFAULT;
        this.clock = defaultClock;
    }

    public final void rebase(long positionUs) {
        this.positionUs = positionUs;
        if (this.isStarted) {
            // When stopped, only positionUs changes.
            this.baseRealtimeMs = this.clock.elapsedRealtime();
        }
    }

    @Override // unnamed.TimeSeries
    public final PlaybackParameters merge(PlaybackParameters timeSpan) {
        if (this.isStarted) {
            // Without this, the new speed would apply to time already played. Starting from 0 at
            // speed 1.0, two seconds and then a merge to speed 2.0 set the position to 2000000;
            // one more second reads 4000000.
            rebase(elapsedMillis());
        }
        this.playbackParameters = timeSpan;
        return timeSpan;
    }

    @Override // unnamed.TimeSeries
    public final PlaybackParameters peek() {
        return this.playbackParameters;
    }

    @Override // unnamed.TimeSeries
    public final long elapsedMillis() {
        long position = this.positionUs;
        if (!this.isStarted) {
            // When stopped, the stored position is returned unchanged.
            return position;
        }
        long elapsedMs = this.clock.elapsedRealtime() - this.baseRealtimeMs;
        PlaybackParameters timeSpan = this.playbackParameters;
        // Speed 1.0 takes the plain conversion; any other speed scales elapsed real time by
        // the playback speed.
        position += timeSpan.speed == 1.0f ? C.msToUs(elapsedMs) : timeSpan.getMediaTimeUsForPlayoutTimeMs(elapsedMs);
        return position;
    }
}
