/*
 * Lets a player hold a media period before the source has created it. createPeriod and prepare may
 * run in either order; whichever comes second starts the real period's preparation, and callbacks
 * are passed on with this wrapper as their source. An override position, if set, replaces
 * preparePositionUs for preparation and for the first matching selectTracks. Prepare errors either
 * propagate or, when a listener is set, are reported once as an ad load error.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;

import java.io.IOException;
import java.util.Collections;

/** Media period that wraps a media source and defers calling its createPeriod method. */
public final class DeferredMediaPeriod implements MediaPeriod, MediaPeriod.Callback {
    /**
     * The only use casts it to AdsMediaSource.a.
     */
    public interface Listener {}

    public final ResultHandler.ResultKey id;
    public final Allocator allocator;
    public final long preparePositionUs;
    public final ResultHandler mediaSource;
    public MediaPeriod mediaPeriod;
    public Callback callback;
    public Listener listener;
    /**
     * C.TIME_UNSET means no override; selectTracks clears it after its first use.
     */
    public long overridePositionUs;

    /**
     * Makes the ad error report happen at most once; later errors are swallowed.
     */
    public boolean adErrorReported;

    public DeferredMediaPeriod(ResultHandler mediaSource, ResultHandler.ResultKey key, Allocator allocator, long preparePositionUs) {
        this.id = key;
        this.allocator = allocator;
        this.mediaSource = mediaSource;
        this.preparePositionUs = preparePositionUs;
        overridePositionUs = C.TIME_UNSET;
    }

    public void createPeriod(ResultHandler.ResultKey id) {
        // The override takes precedence over the position given at construction.
        long preparePositionUs = overridePositionUs != C.TIME_UNSET ? overridePositionUs : this.preparePositionUs;
        mediaPeriod = mediaSource.createPeriod(id, allocator, preparePositionUs);
        // Prepares now only if prepare already stored a callback; otherwise prepare will do it.
        if (callback != null) {
            mediaPeriod.prepare(this, preparePositionUs);
        }
    }

    @Override
    public long selectTracks(com.google.android.exoplayer2.trackselection.d[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        // The override applies only when the player asks for the original prepare position.
        // Example: prepare 0, override 5000000, selectTracks(0) uses 5000000; a later
        // selectTracks(0) uses 0.
        if (overridePositionUs != C.TIME_UNSET && positionUs == preparePositionUs) {
            positionUs = overridePositionUs;
            overridePositionUs = C.TIME_UNSET;
        }
        return mediaPeriod.selectTracks(selections, mayRetainStreamFlags, streams, streamResetFlags, positionUs);
    }

    @Override
    public void prepare(Callback callback, long positionUs) {
        this.callback = callback;
        if (mediaPeriod != null) {
            long prepareUs = overridePositionUs != C.TIME_UNSET ? overridePositionUs : preparePositionUs;
            mediaPeriod.prepare(this, prepareUs);
        }
    }

    @Override
    public void onPrepared(MediaPeriod mediaPeriod) {
        // Reports this wrapper, not the inner period, so the caller sees the object it holds.
        callback.onPrepared(this);
    }

    @Override
    public void onContinueLoadingRequested(MediaPeriod source) {
        callback.onContinueLoadingRequested(this);
    }

    @Override
    public void maybeThrowPrepareError() throws IOException {
        // Before createPeriod there is no period, so errors come from the source.
        try {
            if (mediaPeriod != null) {
                mediaPeriod.maybeThrowPrepareError();
            } else {
                mediaSource.maybeThrowError();
            }
        } catch (IOException e) {
            // Without a listener, the error goes to the caller unchanged.
            if (listener == null) {
                throw e;
            }
            if (!adErrorReported) {
                adErrorReported = true;
                // Report the failure as an ad load error and hand it to the ads source on its handler
                AdsMediaSource.a adListener = (AdsMediaSource.a) listener;
                AdsMediaSource adsMediaSource = adListener.this$0;
                // The id is passed to adsMediaSource.j, and the load error is reported on the
                // dispatcher it returns.
                Dispatcher.DispatchKey eventDispatcher = adsMediaSource.j(id);
                Assertions.checkArgument(0L >= 0L);
                Assertions.checkArgument(0L >= 0L);
                Assertions.checkArgument(-1L > 0L || -1L == -1L);
                eventDispatcher.loadError(Collections.emptyMap(), 6, -1L, 0L, 0L, new AdsMediaSource.AdLoadException(e), true);
                adsMediaSource.x.post(new PrepareErrorRunnable(adListener, e));
            }
        }
    }

    /**
     * This and the forwarding methods below, other than continueLoading, need createPeriod to have
     * run, since mediaPeriod is null before it.
     */
    @Override
    public TrackGroupArray getTrackGroups() {
        return mediaPeriod.getTrackGroups();
    }

    @Override
    public long readDiscontinuity() {
        return mediaPeriod.readDiscontinuity();
    }

    @Override
    public long getBufferedPositionUs() {
        return mediaPeriod.getBufferedPositionUs();
    }

    @Override
    public long seekToUs(long positionUs) {
        return mediaPeriod.seekToUs(positionUs);
    }

    @Override
    public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
        return mediaPeriod.getAdjustedSeekPositionUs(positionUs, seekParameters);
    }

    @Override
    public long getNextLoadPositionUs() {
        return mediaPeriod.getNextLoadPositionUs();
    }

    @Override
    public boolean continueLoading(long positionUs) {
        // Returns false instead of forwarding while no period exists.
        return mediaPeriod != null && mediaPeriod.continueLoading(positionUs);
    }

    @Override
    public void reevaluateBuffer(long positionUs) {
        mediaPeriod.reevaluateBuffer(positionUs);
    }

    @Override
    public void discardBuffer(boolean fromFullGop, long positionUs) {
        mediaPeriod.discardBuffer(fromFullGop, positionUs);
    }

    /**
     * Does nothing if no period was created; the mediaPeriod reference is left set.
     */
    public void releasePeriod() {
        if (mediaPeriod != null) {
            mediaSource.releasePeriod(mediaPeriod);
        }
    }
}
