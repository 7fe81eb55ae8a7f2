package unnamed;

/** Audio files looked up under a files directory and an assets folder. */
public final class AssetFileSource extends AssetOrFileSource {
    public AssetFileSource(ContextOem context, String assetExt, String assetPath, String internalFilePath) {
        super(context, assetExt, assetPath, internalFilePath);
    }
}
