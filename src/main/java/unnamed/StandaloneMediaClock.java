package unnamed;

public final class StandaloneMediaClock implements TimeSeries {
    public final TimeSource clock;
    public boolean isStarted;
    public TimeSpan playbackParameters = TimeSpan.DEFAULT;
    public long baseRealtimeMs;
    public long positionUs;

    public StandaloneMediaClock() {
        SystemTimeSource defaultClock = TimeSource.DEFAULT;
        this.clock = defaultClock;
    }

    /**
     * The real-time base is captured only while started; when stopped, positionUs alone is the
     * reported position.
     */
    public final void rebase(long positionUs) {
        this.positionUs = positionUs;
        if (this.isStarted) {
            this.baseRealtimeMs = this.clock.elapsedRealtime();
        }
    }

    @Override // unnamed.TimeSeries
    public final TimeSpan merge(TimeSpan timeSpan) {
        // Fold the time elapsed at the old speed into positionUs before switching, so the new
        // speed counts only from now on.
        if (this.isStarted) {
            rebase(elapsedMillis());
        }
        this.playbackParameters = timeSpan;
        return timeSpan;
    }

    @Override // unnamed.TimeSeries
    public final TimeSpan peek() {
        return this.playbackParameters;
    }

    @Override // unnamed.TimeSeries
    public final long elapsedMillis() {
        long position = this.positionUs;
        if (!this.isStarted) {
            return position;
        }
        long elapsedMs = this.clock.elapsedRealtime() - this.baseRealtimeMs;
        TimeSpan timeSpan = this.playbackParameters;
        // Speed 1.0 takes the plain conversion; any other speed scales elapsed real time by
        // speedFactor.
        position += timeSpan.speed == 1.0f ? TimeConverter.msToUs(elapsedMs) : elapsedMs * timeSpan.speedFactor;
        return position;
    }
}
