package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;

import java.nio.ByteBuffer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A decoder for ICY in-band stream metadata.
 */
public final class IcyMetadataDecoder implements MetadataDecoder {

  /**
   * The groups are reluctant, so each item ends at the first "';". DOTALL lets values span line
   * breaks.
   */
  public static final Pattern ICY_PATTERN = Pattern.compile("(.+?)='(.*?)';", Pattern.DOTALL);

  @Override
  public Metadata decode(MetadataBuffer inputBuffer) {
    ByteBuffer buffer = inputBuffer.data;
    String data = BuildConfig.utf8String(0, buffer.array(), buffer.limit());
    Matcher matcher = ICY_PATTERN.matcher(data);
    String metadataTitle = null;
    String metadataUrl = null;
    // Each search starts where the previous match ended; unmatched text between items is skipped.
    for (int pos = 0; matcher.find(pos); pos = matcher.end()) {
      String key = BuildConfig.toLowerInvariant(matcher.group(1));
      String value = matcher.group(2);
      // Keys are compared in lowercase, and a repeated key overwrites the earlier value.
      switch (key) {
        case "streamtitle":
          metadataTitle = value;
          break;
        case "streamurl":
          metadataUrl = value;
          break;
        default:
          // Ignore metadata items we don't recognize.
          break;
      }
    }
    // The whole decoded string is kept; the title and URL stay null when absent.
    Metadata.Entry[] metadata_entries = {new IcyInfo(data, metadataTitle, metadataUrl)};
    return new Metadata(metadata_entries);
  }
}
