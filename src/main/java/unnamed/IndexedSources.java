/*
 * Routes chunk extractor output to SampleQueues by track type, using indices and sources as
 * parallel arrays in which indices[i] selects sources[i].
 */
package unnamed;

import com.google.android.exoplayer2.extractor.DummyTrackOutput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.source.SampleQueue;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;

public final class IndexedSources implements ChunkExtractor.TrackOutputProvider {

    public final int indices[];
    public final SampleQueue sources[];

    public IndexedSources(int[] indices, SampleQueue[] sources) {
        this.indices = indices;
        this.sources = sources;
    }

    /** The source whose track type matches, else a sink that discards (as ChunkDownloadTask picks its output). */
    @Override
    public final TrackOutput track(int id, int type) {
        // The id argument is ignored; with duplicate types the first position wins, and an
        // unmatched type gets a new discarding output on every call.
        for (int index = 0; index < indices.length; index++) {
            if (type == indices[index]) {
                return sources[index];
            }
        }
        return new DummyTrackOutput();
    }
}
