package unnamed;

import java.util.List;

/**
 * Callback pair: one receives a loaded list, the other signals emptiness.
 */
public interface PlaylistListener {

    void onPlaylistLoaded(List list);

    void onPlaylistEmpty();
}
