/*
 * Base for player track selectors. Subclasses choose tracks from the offered track groups given
 * each renderer's capabilities, may throw ExoPlaybackException while doing so, and apply a mapped
 * track selection when it is handed to them. The listener and the bandwidth meter are fields that
 * subclasses can read.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectorResult;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

public abstract class TrackSelector {

    public interface Listener {
    }

    public Listener listener;
    public BandwidthMeter context;

    public abstract void applySelection(MappingTrackSelector.MappedTrackInfo selection);

    public abstract TrackSelectorResult selectTracks(RendererCapabilities[] rendererCapabilities,

                                                     TrackGroupArray trackGroups) throws ExoPlaybackException;

}
