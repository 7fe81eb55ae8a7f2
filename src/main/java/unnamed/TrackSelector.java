package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;

public abstract class TrackSelector {

    public interface Listener {
    }

    public Listener listener;
    public TrackContext context;

    public abstract void applySelection(com.google.android.exoplayer2.trackselection.b.a selection);

    public abstract TrackSelectorResult selectTracks(RendererCapabilities[] rendererCapabilities,

                                                     TrackGroupArray trackGroups) throws ExoPlaybackException;

}
