/*
 * Turns one metadata input buffer into an ExoPlayer Metadata object.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;

public interface MetadataDecoder {
    Metadata decode(final MetadataInputBuffer input);
}
