package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Turns one buffer of encoded metadata into a Metadata object.
 */
public interface MetadataDecoder {
    Metadata decode(final MetadataBuffer input);
}
