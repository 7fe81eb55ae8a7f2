/*
 * ExoPlayer DataSource.Factory under another name; it declares no methods of its own.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;

public interface ExtraCallback extends DataSource.Factory {
}
