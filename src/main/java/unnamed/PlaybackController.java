/*
 * Application-side front end of a player: it holds the play, repeat and shuffle flags plus the
 * current PlaybackInfo, turns each setter into a numbered message on InternalPlayer's handler, and
 * reports changes to listeners. Position and window getters return masked values while the
 * timeline is empty or pendingSeekCount is above zero, so a seek or prepare shows up at once,
 * before the playback thread reports back. Every listener callback goes through enqueueRunnable,
 * which runs queued tasks in FIFO order, so an event raised inside a callback is delivered after
 * the current one. One scratch Period is refilled by getPeriodByUid before each read.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.IllegalSeekPositionException;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.ArrayDeque;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlaybackController extends BasePlayer {

    public final TrackSelector trackSelector;
    public final InternalPlayer internalPlayer;

    public final Handler eventHandler;
    /**
     * Copy-on-write so removeListener can delete while iterating; queued notifications hold their
     * own copies and check released instead.
     */
    public final CopyOnWriteArrayList<BasePlayer.ListenerHolder> listeners;
    /**
     * Scratch Period refilled by each getPeriodByUid call; read its fields only right after the
     * call that filled it.
     */
    public final Timeline.Period window;
    /**
     * FIFO of listener tasks, drained by enqueueRunnable and non-empty while a drain is running.
     */
    public final ArrayDeque<Runnable> pendingRunnables;
    public final PlayerEventHandler internalHandler;
    public final Renderer[] renderers;

    public MediaSource mediaSource;
    public boolean playWhenReady;
    public int repeatMode;
    public boolean shuffleModeEnabled;
    /**
     * While this is above zero, isPlaybackInfoEmpty is true and the getters report the masked
     * fields; seekTo and prepareInternal increment it.
     */
    public int pendingSeekCount;
    public boolean prepareRequested;
    public boolean seekRequested;
    /**
     * Zero is the only value the code treats as not suppressed; setPlayWhenReady always passes
     * zero.
     */
    public int suppressionReason;
    public int currentWindowIndex;
    /**
     * Position reported while masking; on an empty timeline an unset seek position is stored as 0.
     */
    public long maskedPositionMs;
    /**
     * seekTo stores a period index here, taken from getIndexOfPeriod.
     */
    public int maskedWindowIndex;
    public ExoPlaybackException playbackError;
    public PlaybackInfo currentInfo;
    public PlaybackParameters playbackParameters;

    @SuppressLint("HandlerLeak")
    public PlaybackController(
            Renderer[] renderers,
            TrackSelector trackSelector,
            LoadControl loadControl,
            BandwidthMeter bandwidthMeter,
            Looper applicationLooper) {
        Log.i(
                "ExoPlayerImpl",
                "Init " + Integer.toHexString(System.identityHashCode(this)) + " ["
                        + "ExoPlayerLib/2.10.8" + "] [" + Util.DEVICE_DEBUG_INFO + "]");
        // Throws IllegalArgumentException when no renderer is given.
        Assertions.checkArgument(renderers.length > 0);
        this.renderers = renderers;
        Objects.requireNonNull(trackSelector);
        this.trackSelector = trackSelector;
        playWhenReady = false;
        repeatMode = 0;
        shuffleModeEnabled = false;
        listeners = new CopyOnWriteArrayList<>();
        // Empty selection result sized to the renderer count, shared by the initial PlaybackInfo
        // and InternalPlayer.
        TrackSelectorResult emptyTrackSelectorResult =
                new TrackSelectorResult(
                        new RendererConfiguration[renderers.length], new com.google.android.exoplayer2.trackselection.d[renderers.length], null);
        window = new Timeline.Period();
        playbackParameters = PlaybackParameters.DEFAULT;
        SeekParameters defaultSeekParameters = SeekParameters.DEFAULT;
        suppressionReason = 0;
        internalHandler =
                new PlayerEventHandler(this, applicationLooper);
        // Starting state: empty timeline, position 0, content position set to the sentinel
        // -9223372036854775807 (Long.MIN_VALUE + 1), playback state 1 and not loading.
        currentInfo =
                new PlaybackInfo(
                        Timeline.EMPTY,
                        null,
                        PlaybackInfo.DUMMY_PERIOD_ID,
                        0L,
                        -9223372036854775807L,
                        1,
                        false,
                        TrackGroupArray.EMPTY,
                        emptyTrackSelectorResult,
                        PlaybackInfo.DUMMY_PERIOD_ID,
                        0L,
                        0L,
                        0L);
        pendingRunnables = new ArrayDeque<>();
        // Receives the initial flags so the playback thread starts in step with the fields above;
        // internalHandler, built on applicationLooper, is handed over as its event target.
        internalPlayer =
                new InternalPlayer(
                        renderers,
                        trackSelector,
                        emptyTrackSelectorResult,
                        loadControl,
                        bandwidthMeter,
                        playWhenReady,
                        repeatMode,
                        shuffleModeEnabled,
                        internalHandler);
        // Must follow InternalPlayer creation because it attaches to that player's playback-thread
        // looper; messages from createMessage are built with it.
        eventHandler = new Handler(internalPlayer.playbackThread.getLooper());
    }

    @Override
    public final Player.VideoComponent getVideoComponent() {
        // No video or text component is exposed; callers get null from both getters.
        return null;
    }

    @Override
    public final Player.TextComponent getTextComponent() {
        return null;
    }

    public final PlayerMessage createMessage(Renderer target) {
        // The message captures the timeline and window index that are current when it is created.
        return new PlayerMessage(
                internalPlayer,
                target,
                currentInfo.timeline,
                getCurrentWindowIndex(),
                eventHandler);
    }

    @Override
    public final void addListener(Player.EventListener listener) {
        // addIfAbsent skips a holder that equals, by its equals method, one already in the list.
        listeners.addIfAbsent(new BasePlayer.ListenerHolder(listener));
    }

    @Override
    public final void removeListener(Player.EventListener listener) {
        for (BasePlayer.ListenerHolder listenerHolder : listeners) {
            // The holder is marked released before removal, so notification tasks already queued
            // with an older copy of the list skip it.
            if (listenerHolder.listener.equals(listener)) {
                listenerHolder.released = true;
                listeners.remove(listenerHolder);
            }
        }
    }

    @Override
    public final int getRendererType(int index) {
        return renderers[index].getTrackType();
    }

    @Override
    public final int getCurrentWindowIndex() {
        // While masking, the window index stored by seekTo or getPlaybackInfoForSeek is returned;
        // otherwise it comes from the period now playing.
        if (isPlaybackInfoEmpty()) {
            return currentWindowIndex;
        } else {
            return currentInfo.timeline.getPeriodByUid(currentInfo.periodId.periodUid, window).windowIndex;
        }
    }

    @Override
    public final int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public final boolean getShuffleModeEnabled() {
        return shuffleModeEnabled;
    }

    @Override
    public final boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public final PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    @Override
    public final int getSuppressionReason() {
        return suppressionReason;
    }

    @Override
    public final int getPlaybackState() {
        return currentInfo.playbackState;
    }

    @Override
    public final ExoPlaybackException getPlaybackError() {
        return playbackError;
    }

    @Override
    public final boolean isPlayingAd() {
        return !isPlaybackInfoEmpty() && currentInfo.periodId.isAd();
    }

    @Override
    public final int getCurrentAdGroupIndex() {
        return isPlayingAd() ? currentInfo.periodId.adGroupIndex : -1;
    }

    @Override
    public final int getCurrentAdIndexInAdGroup() {
        return isPlayingAd() ? currentInfo.periodId.adIndexInAdGroup : -1;
    }

    @Override
    public final void setPlayWhenReady(boolean playWhenReady) {
        updatePlaybackState(0, playWhenReady);
    }

    public final void updatePlaybackState(int suppressionReason, boolean playWhenReady) {
        boolean wasPlaying = isPlaying();

        // Update the internal state before notifying the listeners.
        boolean wasPrepared = this.playWhenReady && this.suppressionReason == 0;
        boolean isPrepared = playWhenReady && suppressionReason == 0;
        // The playback thread hears only the combined flag: playWhenReady true with suppression 0
        // counts as on. Changing suppression from 0 to 1 while playWhenReady stays true sends
        // message 1 with 0; changing playWhenReady while suppression is non-zero sends nothing.
        if (wasPrepared != isPrepared) {
            ((Handler) internalPlayer.handlerWrapper.handler).obtainMessage(1, isPrepared ? 1 : 0, 0).sendToTarget();
        }
        boolean playWhenReadyChanged = this.playWhenReady != playWhenReady;
        boolean suppressionReasonChanged = this.suppressionReason != suppressionReason;
        // Fields are updated before isPlaying is read again, so the comparison sees the new state.
        this.playWhenReady = playWhenReady;
        this.suppressionReason = suppressionReason;

        boolean isPlaying = isPlaying();
        boolean isPlayingChanged = wasPlaying != isPlaying;

        // Listeners get one notification, and only if at least one of the three values changed.
        if (playWhenReadyChanged || suppressionReasonChanged || isPlayingChanged) {
            notifyListeners(
                    new PlayStateNotification(
                            playWhenReadyChanged, playWhenReady, currentInfo.playbackState,
                            suppressionReasonChanged, suppressionReason,
                            isPlayingChanged, isPlaying));
        }
    }

    @Override
    public final void seekTo(long positionMs, int windowIndex) {
        Timeline timeline = currentInfo.timeline;
        // A negative index always throws; an index at or past the window count throws only when
        // the timeline has windows, so any non-negative index passes on an empty timeline.
        if (windowIndex < 0 || (!timeline.isEmpty() && windowIndex >= timeline.getWindowCount())) {
            throw new IllegalSeekPositionException();
        }
        seekRequested = true;
        // Counted before the ad check, so masking starts even when the seek is then ignored.
        pendingSeekCount++;
        if (isPlayingAd()) {
            Log.w("ExoPlayerImpl", "seekTo ignored because an ad is playing");
            // Instead of seeking, the current PlaybackInfo is posted back through internalHandler
            // as message 0.
            internalHandler.obtainMessage(0, 1, -1, this.currentInfo).sendToTarget();
            return;
        }
        currentWindowIndex = windowIndex;
        if (timeline.isEmpty()) {
            // An unset position, the sentinel -9223372036854775807, means the default position; on
            // an empty timeline that becomes 0.
            maskedPositionMs = positionMs == -9223372036854775807L ? 0 : positionMs;
            maskedWindowIndex = 0;
        } else {
            // On a known timeline the default position comes from the window, and a given position
            // is converted to microseconds before being resolved to the period that holds it; the
            // masked position keeps the window-relative value.
            long periodPositionUs = positionMs == -9223372036854775807L
                    ? timeline.getProjectedWindow(windowIndex, timelineWindow, 0L).defaultPositionUs
                    : C.msToUs(positionMs);
            Pair<Object, Long> periodPosition = timeline.getPeriodPosition(timelineWindow, window, windowIndex, periodPositionUs);
            maskedPositionMs = C.usToMs(periodPositionUs);
            maskedWindowIndex = timeline.getIndexOfPeriod(periodPosition.first);
        }
        InternalPlayer.SeekPosition seekPosition =
                new InternalPlayer.SeekPosition(timeline, windowIndex, C.msToUs(positionMs));
        ((Handler) internalPlayer.handlerWrapper.handler).obtainMessage(3, seekPosition).sendToTarget();
        // Listeners are notified after the seek is posted, with the masked values already in
        // place.
        notifyListeners(new IndexedListenerInvocation(7));
    }

    @Override
    public final long getBufferedPosition() {
        // Three cases: the masked position while masking; the current window's duration once
        // loading has moved on to another window (a different windowSequenceNumber); otherwise the
        // buffered position.
        if (isPlaybackInfoEmpty()) {
            return maskedPositionMs;
        } else if (currentInfo.loadingPeriodId.windowSequenceNumber != currentInfo.periodId.windowSequenceNumber) {
            return C.usToMs(
                    currentInfo.timeline.getProjectedWindow(getCurrentWindowIndex(), timelineWindow, 0L).durationUs);
        } else {
            long positionUs = currentInfo.bufferedPositionUs;
            // While an ad is loading, content counts as buffered up to that ad group's start, or
            // to the period's end when the group time is Long.MIN_VALUE.
            if (currentInfo.loadingPeriodId.isAd()) {
                Timeline.Period period = currentInfo.timeline.getPeriodByUid(currentInfo.loadingPeriodId.periodUid, window);
                long adGroupTimeUs = period.adPlaybackState.adGroupTimesUs[currentInfo.loadingPeriodId.adGroupIndex];
                // Long.MIN_VALUE marks an ad group at the end of the period.
                positionUs = adGroupTimeUs == Long.MIN_VALUE ? period.durationUs : adGroupTimeUs;
            }
            MediaSource.MediaPeriodId loadingPeriodId = currentInfo.loadingPeriodId;
            long bufferedPositionMs = C.usToMs(positionUs);
            // Refills the scratch Period for the loading period, and positionInWindowUs below
            // depends on this call. A period starting 2,000,000 µs into its window with 5,000,000
            // µs buffered gives 2000 + 5000 = 7000 ms.
            currentInfo.timeline.getPeriodByUid(loadingPeriodId.periodUid, window);
            return C.usToMs(window.positionInWindowUs) + bufferedPositionMs;
        }
    }

    @Override
    public final long getTotalBufferedDuration() {
        return C.usToMs(currentInfo.totalBufferedDurationUs);
    }

    @Override
    public final long getCurrentPosition() {
        if (isPlaybackInfoEmpty()) {
            return maskedPositionMs;
        } else if (currentInfo.periodId.isAd()) {
            // Ad positions are returned as they are, without the period's offset in the window.
            return C.usToMs(currentInfo.positionUs);
        } else {
            MediaSource.MediaPeriodId periodId = currentInfo.periodId;
            long positionMs = C.usToMs(currentInfo.positionUs);
            // Fills the scratch Period so the period position can be shifted by its offset in the
            // window.
            currentInfo.timeline.getPeriodByUid(periodId.periodUid, window);
            return C.usToMs(window.positionInWindowUs) + positionMs;
        }
    }

    @Override
    public final long getDuration() {
        if (isPlayingAd()) {
            PlaybackInfo playbackInfo = currentInfo;
            MediaSource.MediaPeriodId mediaPeriodId = playbackInfo.periodId;
            Object periodUid = mediaPeriodId.periodUid;
            playbackInfo.timeline.getPeriodByUid(periodUid, window);
            // While an ad plays, the duration is that single ad's, looked up by group and index in
            // the period just loaded into the scratch object.
            long adDurationUs = window.getAdDurationUs(mediaPeriodId.adGroupIndex, mediaPeriodId.adIndexInAdGroup);
            return C.usToMs(adDurationUs);
        } else {
            Timeline timeline = getCurrentTimeline();
            if (timeline.isEmpty()) {
                // An empty timeline returns the unset sentinel.
                return -9223372036854775807L;
            } else {
                return C.usToMs(timeline.getWindow(getCurrentWindowIndex(), timelineWindow).durationUs);
            }
        }
    }

    @Override
    public final long getContentPosition() {
        if (isPlayingAd()) {
            PlaybackInfo info = currentInfo;
            info.timeline.getPeriodByUid(info.periodId.periodUid, window);
            // An unset content position falls back to the window's default position; otherwise the
            // content position is shifted by the period's offset, as in getCurrentPosition.
            if (currentInfo.contentPositionUs == -9223372036854775807L) {
                return C.usToMs(
                        currentInfo.timeline.getProjectedWindow(getCurrentWindowIndex(), timelineWindow, 0L).defaultPositionUs);
            } else {
                return C.usToMs(window.positionInWindowUs) + C.usToMs(currentInfo.contentPositionUs);
            }
        } else {
            // Outside ads, the content position and the playback position are the same.
            return getCurrentPosition();
        }
    }

    @Override
    public final void setShuffleModeEnabled(boolean shuffleModeEnabled) {
        // Sends message 13 and notifies only on a real change; repeated calls with the same value
        // do nothing.
        if (this.shuffleModeEnabled != shuffleModeEnabled) {
            this.shuffleModeEnabled = shuffleModeEnabled;
            ((Handler) internalPlayer.handlerWrapper.handler).obtainMessage(13, shuffleModeEnabled ? 1 : 0, 0).sendToTarget();
            notifyListeners(new ShuffleModeNotification(shuffleModeEnabled));
        }
    }

    @Override
    public final void setRepeatMode(final int repeatMode) {
        // Same pattern as shuffle: message 12 carries the new mode and is sent only on a change.
        if (this.repeatMode != repeatMode) {
            this.repeatMode = repeatMode;
            ((Handler) internalPlayer.handlerWrapper.handler).obtainMessage(12, repeatMode, 0).sendToTarget();
            notifyListeners(new RepeatModeNotification(repeatMode));
        }
    }

    @Override
    public final Timeline getCurrentTimeline() {
        return currentInfo.timeline;
    }

    @Override
    public final TrackGroupArray getCurrentTrackGroups() {
        return currentInfo.trackGroups;
    }

    @Override
    public final TrackSelectionArray getCurrentTrackSelections() {
        return (TrackSelectionArray) currentInfo.trackSelectorResult.selections;
    }

    @Override
    public final Looper getApplicationLooper() {
        return internalHandler.getLooper();
    }

    public final PlaybackInfo getPlaybackInfoForSeek(int state, boolean resetState) {
        // A reset rewinds the masked window and position to zero and starts from the timeline's
        // first period for the current shuffle mode.
        if (resetState) {
            currentWindowIndex = 0;
            maskedWindowIndex = 0;
            maskedPositionMs = 0;
        } else {
            // Without a reset, the masks copy what the getters report now, so the values stay
            // valid while masking is in effect afterwards.
            currentWindowIndex = getCurrentWindowIndex();
            if (isPlaybackInfoEmpty()) {
                maskedWindowIndex = maskedWindowIndex;
            } else {
                maskedWindowIndex = currentInfo.timeline.getIndexOfPeriod(currentInfo.periodId.periodUid);
            }
            maskedPositionMs = getCurrentPosition();
        }
        MediaSource.MediaPeriodId mediaPeriodId =
                resetState
                        ? this.currentInfo.getFirstPeriodId(shuffleModeEnabled, timelineWindow)
                        : this.currentInfo.periodId;
        long startPositionUs = resetState ? 0 : this.currentInfo.positionUs;
        long contentPositionUs = resetState ? -9223372036854775807L : this.currentInfo.contentPositionUs;
        // The new info is not loading, has a loading period equal to the playing one, buffers
        // exactly to the start position and reports zero total buffered duration.
        return new PlaybackInfo(
                currentInfo.timeline,
                currentInfo.manifest,
                mediaPeriodId,
                startPositionUs,
                contentPositionUs,
                state,
                false,
                currentInfo.trackGroups,
                currentInfo.trackSelectorResult,
                mediaPeriodId,
                startPositionUs,
                0,
                startPositionUs);
    }

    public final void notifyListeners(BasePlayer.ListenerInvocation event) {
        // Snapshot taken at enqueue time, so listeners added after this call do not receive this
        // event.
        CopyOnWriteArrayList<BasePlayer.ListenerHolder> listenerSnapshot = new CopyOnWriteArrayList<>(listeners);
        enqueueRunnable(new NotifyListenersTask(0, listenerSnapshot, event));
    }

    // Runs queued notifications in order; nested calls only enqueue.
    public final void enqueueRunnable(Runnable runnable) {
        boolean isRunnableFirst = pendingRunnables.isEmpty();
        pendingRunnables.addLast(runnable);
        if (isRunnableFirst) {
            while (!pendingRunnables.isEmpty()) {
                // The task runs while still at the head of the queue, so a nested enqueue sees a
                // non-empty queue and only appends; that task then runs after this one in the same
                // loop.
                pendingRunnables.peekFirst().run();
                pendingRunnables.removeFirst();
            }
        }
    }

    public final void prepareInternal() {
        // Keeps the current period and position with state 1 and counts a pending operation so the
        // getters mask. It then asks the playback thread to prepare with message 6 before
        // publishing the new info.
        PlaybackInfo playbackInfo = getPlaybackInfoForSeek(1, false);
        pendingSeekCount++;
        ((Handler) internalPlayer.handlerWrapper.handler).obtainMessage(6, 0, 0)
                .sendToTarget();
        updatePlaybackInfo(playbackInfo, false, 4, 1, false);
    }

    public final void updatePlaybackInfo(
            PlaybackInfo playbackInfo,
            boolean positionDiscontinuity,
            int positionDiscontinuityReason,
            int timelineChangeReason,
            boolean seekProcessed) {
        // Assign playback info immediately such that all getters return the right values, but keep
        // snapshot of previous and new state so that listener invocations are triggered correctly.
        boolean isPlaying = isPlaying();
        // isPlaying is sampled before and after the swap so the update task knows whether it
        // changed.
        PlaybackInfo previousPlaybackInfo = this.currentInfo;
        this.currentInfo = playbackInfo;
        boolean isPlaying2 = isPlaying();
        final boolean playWhenReady = this.playWhenReady;
        // playWhenReady is captured now, so the task reports the value from this update even if it
        // runs later in the queue.
        enqueueRunnable(
                new PlaybackInfoUpdate(
                        playbackInfo,
                        previousPlaybackInfo,
                        listeners,
                        trackSelector,
                        positionDiscontinuity,
                        positionDiscontinuityReason,
                        timelineChangeReason,
                        seekProcessed,
                        playWhenReady,
                        isPlaying != isPlaying2));
    }

    // Positions are masked while the timeline is empty or operations are still pending.
    public final boolean isPlaybackInfoEmpty() {
        return currentInfo.timeline.isEmpty() || pendingSeekCount > 0;
    }

    /**
     * Works out at construction which parts changed between two PlaybackInfo objects, comparing
     * timeline, manifest and selector result by reference. It then delivers the matching callbacks
     * in a fixed order: timeline, discontinuity, tracks, loading, state, isPlaying, seek.
     */
    public static final class PlaybackInfoUpdate implements Runnable {

        public final PlaybackInfo info;
        public final CopyOnWriteArrayList<BasePlayer.ListenerHolder> listeners;
        public final TrackSelector trackSelector;
        public final boolean positionDiscontinuity;
        public final int positionDiscontinuityReason;
        public final int timelineChangeReason;
        public final boolean seekProcessed;
        public final boolean playbackStateChanged;
        public final boolean timelineChanged;
        public final boolean loadingChanged;
        public final boolean trackSelectionChanged;
        public final boolean playWhenReady;
        public final boolean isPlayingChanged;

        public PlaybackInfoUpdate(
                PlaybackInfo playbackInfo,
                PlaybackInfo previousPlaybackInfo,
                CopyOnWriteArrayList<BasePlayer.ListenerHolder> listeners,
                TrackSelector trackSelector,
                boolean positionDiscontinuity,
                int positionDiscontinuityReason,
                int timelineChangeReason,
                boolean seekProcessed,
                boolean playWhenReady,
                boolean isPlayingChanged) {
            this.info = playbackInfo;
            // Its own copy of the listener list, so later registrations and removals do not change
            // who receives this update; released holders are still skipped.
            this.listeners = new CopyOnWriteArrayList<>(listeners);
            this.trackSelector = trackSelector;
            this.positionDiscontinuity = positionDiscontinuity;
            this.positionDiscontinuityReason = positionDiscontinuityReason;
            this.timelineChangeReason = timelineChangeReason;
            this.seekProcessed = seekProcessed;
            this.playWhenReady = playWhenReady;
            this.isPlayingChanged = isPlayingChanged;
            this.playbackStateChanged = previousPlaybackInfo.playbackState != playbackInfo.playbackState;
            this.timelineChanged = previousPlaybackInfo.timeline != playbackInfo.timeline
                    || previousPlaybackInfo.manifest != playbackInfo.manifest;
            this.loadingChanged = previousPlaybackInfo.isLoading != playbackInfo.isLoading;
            this.trackSelectionChanged = previousPlaybackInfo.trackSelectorResult != playbackInfo.trackSelectorResult;
        }

        @Override
        public final void run() {
            // Timeline change reason 0 forces the timeline callback even when timeline and
            // manifest are the same objects.
            if (timelineChanged
                    || timelineChangeReason == 0) {
                for (BasePlayer.ListenerHolder listenerHolder : listeners) {
                    if (!listenerHolder.released) {
                        listenerHolder.listener.onTimelineChanged(info.timeline, timelineChangeReason);
                    }
                }
            }
            if (positionDiscontinuity) {
                for (BasePlayer.ListenerHolder listenerHolder : listeners) {
                    if (!listenerHolder.released) {
                        listenerHolder.listener.onPositionDiscontinuity(positionDiscontinuityReason);
                    }
                }
            }
            if (trackSelectionChanged) {
                // The selector is told about the activated selection before any listener sees the
                // new tracks.
                this.trackSelector.onSelectionActivated((com.google.android.exoplayer2.trackselection.b.a) info.trackSelectorResult.info);
                for (BasePlayer.ListenerHolder listenerHolder : listeners) {
                    if (!listenerHolder.released) {
                        listenerHolder
                                .listener
                                .onTracksChanged(info.trackGroups, (TrackSelectionArray) info.trackSelectorResult.selections);
                    }
                }
            }
            if (loadingChanged) {
                for (BasePlayer.ListenerHolder listenerHolder : listeners) {
                    if (!listenerHolder.released) {
                        listenerHolder.listener.onLoadingChanged(info.isLoading);
                    }
                }
            }
            if (playbackStateChanged) {
                for (BasePlayer.ListenerHolder listenerHolder : listeners) {
                    if (!listenerHolder.released) {
                        listenerHolder.listener.onPlayerStateChanged(info.playbackState, playWhenReady);
                    }
                }
            }
            if (isPlayingChanged) {
                for (BasePlayer.ListenerHolder listenerHolder : listeners) {
                    if (!listenerHolder.released) {
                        // The reported value is true exactly when the playback state is 3.
                        listenerHolder.listener.onIsPlayingChanged(info.playbackState == 3);
                    }
                }
            }
            if (seekProcessed) {
                for (BasePlayer.ListenerHolder listenerHolder : listeners) {
                    if (!listenerHolder.released) {
                        listenerHolder.listener.onSeekProcessed();
                    }
                }
            }
        }
    }
}
