package unnamed;

public final class IndexedSources implements SourceHost.Provider {

    public final int indices[];
    public final SampleSource sources[];

    public IndexedSources(int[] indices, SampleSource[] sources) {
        this.indices = indices;
        this.sources = sources;
    }
}
