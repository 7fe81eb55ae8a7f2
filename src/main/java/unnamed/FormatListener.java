/*
 * Declares a single callback that takes two long values and an ExoPlayer Format.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

public interface FormatListener {

  void onFormatReady(long position, long offset, Format format);

}
