package unnamed;

import java.io.File;

/** The speech SDK's view of the platform context: files, assets and the application context. */
public interface ContextOem {
    Object getContext();

    ContextOem getApplicationContextOem();

    String[] listAssets(String path);

    File getFilesDir();

    SessionConfigHolder openAssetFile(String path);
}
