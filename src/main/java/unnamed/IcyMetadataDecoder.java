/*
 * Decodes one buffer of ICY stream metadata, read as UTF-8 text of key='value'; pairs, into a
 * Metadata holding a single IcyInfo entry. Only StreamTitle and StreamUrl are kept, matched
 * without regard to letter case; either is null when absent.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;
import com.google.common.base.Ascii;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;

import java.nio.ByteBuffer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A decoder for ICY in-band stream metadata.
 */
public final class IcyMetadataDecoder implements MetadataDecoder {

  /**
   * Lazy groups stop the key at the first =' and the value at the first ';, and DOTALL lets values
   * span newlines.
   */
  public static final Pattern ICY_PATTERN = Pattern.compile("(.+?)='(.*?)';", Pattern.DOTALL);

  @Override
  public Metadata decode(MetadataInputBuffer inputBuffer) {
    ByteBuffer buffer = inputBuffer.data;
    // Reads the backing array from index 0 up to limit, so the buffer must be array-backed.
    String data = Util.fromUtf8Bytes(buffer.array(), 0, buffer.limit());
    Matcher matcher = ICY_PATTERN.matcher(data);
    String metadataTitle = null;
    String metadataUrl = null;
    // Each search resumes where the last match ended, so StreamTitle='A';StreamUrl='u'; yields
    // title A and url u, and a repeated key keeps its last value.
    for (int pos = 0; matcher.find(pos); pos = matcher.end()) {
      String key = Ascii.toLowerCase(matcher.group(1));
      String value = matcher.group(2);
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
    // The raw bytes passed on are re-encoded from the decoded string.
    Metadata.Entry[] metadata_entries = {new IcyInfo(Util.getUtf8Bytes(data), metadataTitle, metadataUrl)};
    return new Metadata(metadata_entries);
  }
}
