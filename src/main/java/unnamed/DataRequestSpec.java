/*
 * Describes one read of a URI: HTTP method, optional body, two byte offsets, a length where -1
 * means unbounded, a key and flag bits. The constructors chain down to the eight-argument one,
 * which validates the ranges. subrange derives a narrower spec by shifting both offsets, and
 * toString renders every field.
 */
package unnamed;

import com.google.android.exoplayer2.util.Assertions;
import android.net.Uri;

import java.util.Arrays;

public final class DataRequestSpec
{
  public final long length;
  public final String key;
  public final Uri uri;
  public final int flags;
  public final int httpMethod;
  public final byte[] httpBody;
  public final long uriPosition;
  public final long position;
  
  /**
   * Whole-resource read: both offsets 0, length -1 (unbounded), no key.
   */
  public DataRequestSpec(Uri uri, int flags)
  {
    this(uri, 0L, 0L, -1L, null, flags);
  }
  
  public DataRequestSpec(Uri uri, long uriPosition, long position, long length, String key, int flags)
  {
    // Method 1 renders as GET in toString; no body is sent.
    this(uri, 1, null, uriPosition, position, length, key, flags);
  }
  
  public DataRequestSpec(Uri uri, int httpMethod, byte[] httpBody, long position, long uriPosition, long length, String key, int flags)
  {
    boolean bool;
    // Both offsets must be non-negative, and length must be positive or exactly -1.
    // Assertions.checkArgument throws IllegalArgumentException otherwise, so a length of 0 is
    // rejected.
    if (position >= 0L) {
      bool = true;
    } else {
      bool = false;
    }
    Assertions.checkArgument(bool);
    if (uriPosition >= 0L) {
      bool = true;
    } else {
      bool = false;
    }
    Assertions.checkArgument(bool);
    if ((length <= 0L) && (length != -1L)) {
      bool = false;
    } else {
      bool = true;
    }
    Assertions.checkArgument(bool);
    this.uri = uri;
    this.httpMethod = httpMethod;
    // An empty body is stored as null, so callers see a single form for "no body".
    if ((httpBody == null) || (httpBody.length == 0)) {
      httpBody = null;
    }
    this.httpBody = httpBody;
    this.position = position;
    this.uriPosition = uriPosition;
    this.length = length;
    this.key = key;
    this.flags = flags;
  }
  
  public final boolean isFlagSet(int paramInt)
  {
    // True only when every bit of the mask is set, so a mask of 0 always returns true.
    return (this.flags & paramInt) == paramInt;
  }
  
  public final DataRequestSpec subrange(long paramLong)
  {
    // Example: length 100 and offset 30 give subrange(30, 70); an unbounded length stays -1.
    long l = this.length;
    if (l != -1L) {
      l -= paramLong;
    }
    return subrange(paramLong, l);
  }
  
  public final DataRequestSpec subrange(long paramLong1, long paramLong2)
  {
    // A zero offset with the same length returns this instance rather than a copy.
    if ((paramLong1 == 0L) && (this.length == paramLong2)) {
      return this;
    }
    return new DataRequestSpec(this.uri, this.httpMethod, this.httpBody, this.position + paramLong1, this.uriPosition + paramLong1, paramLong2, this.key, this.flags);
  }
  
  @Override
  public final String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder("DataSpec[");
    String str;
    switch (this.httpMethod)
    {
    default: 
      // Only methods 1 to 3 can be printed; any other value makes toString throw AssertionError.
      throw new AssertionError(this.httpMethod);
    case 1: 
      str = "GET";
      break;
    case 2: 
      str = "POST";
      break;
    case 3: 
      str = "HEAD";
      break;
    }
    localStringBuilder.append(str);
    localStringBuilder.append(" ");
    localStringBuilder.append(this.uri);
    localStringBuilder.append(", ");
    localStringBuilder.append(Arrays.toString(this.httpBody));
    localStringBuilder.append(", ");
    localStringBuilder.append(this.position);
    localStringBuilder.append(", ");
    localStringBuilder.append(this.uriPosition);
    localStringBuilder.append(", ");
    localStringBuilder.append(this.length);
    localStringBuilder.append(", ");
    localStringBuilder.append(this.key);
    localStringBuilder.append(", ");
    // The flags value and the closing "]" are handed to a helper that produces the final string.
    return FirebaseComponentFactory.appendIntAndString(localStringBuilder, this.flags, "]");
  }
}
