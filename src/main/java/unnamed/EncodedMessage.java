/*
 * Holds message bytes together with a MIME type, a list of items, a name, start and end positions,
 * and a mutable tag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class EncodedMessage {

  public final byte[] data;
  public final String mimeType;
  public final List items;
  public final String name;
  public final int start;
  public final int end;
  public Object tag;

  public EncodedMessage(byte[] data, String mimeType, ArrayList items, String name) {
    // The shorter constructor sets both positions to -1.
    this(data, mimeType, items, name, -1, -1);
  }

  /**
   * The fifth argument is stored as end and the sixth as start.
   */
  public EncodedMessage(byte[] data, String mimeType, ArrayList parts, String name, int end, int start) {
    this.data = data;
    if (data != null) {
      int length = data.length;
    }
    this.mimeType = mimeType;
    this.items = parts;
    this.name = name;
    this.start = start;
    this.end = end;
  }

}
