package unnamed;

/**
 * Both methods build the same parser factory, one bound to the given tracker and one with no
 * arguments.
 */
public final class HlsParserFactoryProvider implements PlaylistParserFactory {
    @Override
    public com.google.android.exoplayer2.upstream.b.a createParserFactory(com.google.android.exoplayer2.source.hls.playlist.b playlistTracker) {
        return new com.google.android.exoplayer2.source.hls.playlist.d(playlistTracker);
    }

    @Override
    public com.google.android.exoplayer2.upstream.b.a createDefaultParserFactory() {
        return new com.google.android.exoplayer2.source.hls.playlist.d();
    }
}
