/*
 * Locates a named resource and opens it as a FileInputStream, trying a file under externalPath,
 * then a file under internalPath inside the app's files directory, then a bundled asset looked up
 * in assetNames. The constructor resolves the internal directory and indexes the asset folder
 * once, so openAsset and openInputStream only read that fixed state. openInputStream returns null
 * instead of throwing when nothing is found or opening fails, and the caller owns any stream it
 * receives. Instances compare and hash by paths, extension and asset index, but not by context.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.TreeSet;

/**
 * Base class for sources that read files from external storage, internal storage or assets.
 */
public abstract class AssetOrFileSource {
	public final String externalPath;
	public final ContextOem appContext;
	/**
	 * Asset names from assetPath that end with assetExt, captured once at construction; the folder
	 * is not listed again later.
	 */
	public final TreeSet assetNames;
	public final String assetPath;
	public final String internalPath;
	public final String assetExt;

	public AssetOrFileSource(ContextOem context, String assetExt, String assetPath, String internalFilePath) {
		super();
		Preconditions.checkNotNull(context, "context");
		int index = 0;
		Object[] args = new Object[]{assetExt, assetPath, internalFilePath, null};
		boolean validParams = false;
		for (Object curArg : args) {
			if (curArg != null) {
				validParams = true;
				break;
			}
		}

		// Construction is rejected only when all three arguments are null; an empty string counts
		// as given, so the arguments (ctx, "", null, null) pass.
		if(!validParams) {
			IllegalArgumentException error = new IllegalArgumentException("At least one of assetExt, assetPath, internalFilePath and externalFilePath must not be null or empty");
			AudioLog.error(Preconditions.class, "At least one of assetExt, assetPath, internalFilePath and externalFilePath must not be null or empty");
			throw error;
		}
		this.appContext = context.getApplicationContextOem();
		// Null becomes "" so later endsWith and concatenation never see null; since every name
		// ends with "", an empty extension indexes the whole asset folder.
		this.assetExt = assetExt != null ? assetExt : "";
		this.assetPath = assetPath;
		this.assetNames = new TreeSet();
		// Null disables the internal lookup, "" means the files directory itself, and any other
		// value is a subfolder, e.g. "fonts" gives filesDir + File.separator + "fonts".
		if(internalFilePath == null) {
			this.internalPath = null;
		}
		else if(internalFilePath.length() == 0) {
			this.internalPath = this.appContext.getFilesDir().toString();
		}
		else {
			this.internalPath = this.appContext.getFilesDir() + File.separator + internalFilePath;
		}
		this.externalPath = null;
		if(assetPath != null) {
			String[] assetFiles = this.appContext.listAssets(assetPath);
			int length = assetFiles.length;
			while(index < length) {
				String assetFile = assetFiles[index];
				if(assetFile.endsWith(this.assetExt)) {
					this.assetNames.add(assetFile);
				}
				++index;
			}

		}
	}

	/**
	 * Returns an opened asset only when name plus extension is in the startup index; a null
	 * assetPath, an unindexed name or a failed open all give null, and only the failed open logs
	 * an error.
	 */
	public SessionConfigHolder openAsset(String name, String extension) {
		if(this.assetPath != null) {
			String fileName = FirebaseComponentFactory.concat(name, extension);
			if(this.assetNames.contains(fileName)) {
				String assetFilePath = fileName;
				// An empty assetPath means the asset root, where the bare file name is already the
				// full asset path.
				if(this.assetPath.length() != 0) {
					StringBuilder pathBuilder = new StringBuilder();
					pathBuilder.append(this.assetPath);
					pathBuilder.append(File.separator);
					pathBuilder.append(fileName);
					assetFilePath = pathBuilder.toString();
				}

				SessionConfigHolder assetFile = this.appContext.openAssetFile(assetFilePath);
				if(assetFile != null) {
					Logger3.debug(this, "Found asset file " + fileName);
					return assetFile;
				}
				AudioLog.error(this, "Unexpected error opening asset file " + fileName);
			}
			else {
				Logger3.debug(this, "Asset file " + name + " not found");
			}

			return null;
		}

		return null;
	}

	public final FileInputStream openInputStream(String fileName) {
		SessionConfigHolder assetFile = null;
		Preconditions.checkNotNull(fileName, "fileName");
		String externalPath = this.externalPath;
		File file = externalPath != null ? new File(externalPath, fileName) : null;
		// A candidate that does not exist is dropped so the next source gets its turn.
		if(file != null && !file.exists()) {
			file = null;
		}

		externalPath = this.internalPath;
		if(externalPath != null) {
			if(file == null) {
				file = new File(externalPath, fileName);
				if(!file.exists()) {
					file = null;
				}
			}
		}

		if(file == null) {
			// The directory lookups use fileName unchanged, while the asset lookup combines it
			// with assetExt.
			assetFile = this.openAsset(fileName, this.assetExt);
		}

		// A found file wins over an asset; with neither, there is nothing to open.
		if(file != null) {
			assetFile = null;
		}
		else if(assetFile == null) {
			return null;
		}

		try {
			FileInputStream stream;
			String msg;
			if(file != null) {
				stream = new FileInputStream(file);
			}
			else {
				stream = null;
				try {
					// An IOException here is logged and leaves stream null, so the method still
					// returns null.
					stream = ((AssetFileDescriptor) assetFile.target).createInputStream();
				}
				catch(IOException e) {
					msg = e.getMessage();
					AudioLog.error(assetFile, "error on createInputStream: " + msg);
				}
			}

			return stream;
		}
		catch(Exception e) {
			AudioLog.error(this, "Unable to open input stream for file " + fileName);
			return null;
		}
	}

	/**
	 * @see Object#equals(Object)
	 */
	@Override
	public final boolean equals(Object obj) {
		if(this == obj) {
			return true;
		} else if(obj == null) {
			return false;
		} else if(this.getClass() != obj.getClass()) {
			return false;
		} else {
			final AssetOrFileSource other = (AssetOrFileSource)obj;
			final String assetExtension = other.assetExt;
			if(this.assetExt == null) {
				if(assetExtension != null) {
					return false;
				}
			} else if(!this.assetExt.equals(assetExtension)) {
				return false;
			}

			final String asset = other.assetPath;
			if(this.assetPath == null) {
				if(asset != null) {
					return false;
				}
			} else if(!this.assetPath.equals(asset)) {
				return false;
			}


			final TreeSet assets = other.assetNames;
			if(this.assetNames == null) {
				if(assets != null) {
					return false;
				}
			} else if(!this.assetNames.equals(assets)) {
				return false;
			}

			final String external = other.externalPath;
			if(this.externalPath == null) {
				if(external != null) {
					return false;
				}
			} else if(!this.externalPath.equals(external)) {
				return false;
			}

			final String internalPath = other.internalPath;
			if(this.internalPath == null) {
				if(internalPath != null) {
					return false;
				}
			} else if(!this.internalPath.equals(internalPath)) {
				return false;
			}

			return true;
		}
	}

	/**
	 * @see Object#hashCode()
	 */
	@Override
	public final int hashCode() {
		// Combines the same five fields that equals compares, so equal instances hash alike.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.assetExt == null) ? 0 : this.assetExt.hashCode());
		result = prime * result + ((this.assetPath == null) ? 0 : this.assetPath.hashCode());
		result = prime * result + ((this.assetNames == null) ? 0 : this.assetNames.hashCode());
		result = prime * result + ((this.externalPath == null) ? 0 : this.externalPath.hashCode());
		result = prime * result + ((this.internalPath == null) ? 0 : this.internalPath.hashCode());
		return result;
	}
}
