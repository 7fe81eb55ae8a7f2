package unnamed;

import android.net.Uri;
import android.text.TextUtils;

public final class UriResolver {
  /**
   * Returns the indices of the scheme separator (or -1 if there is no scheme), the path start,
   * the query start and the fragment start of the given URI.
   */
  public static int[] indexUriParts(String uri) {
    // For empty input parts[1..3] stay 0, giving {-1,0,0,0}.
    int[] parts = new int[4];
    if (TextUtils.isEmpty(uri)) {
      parts[0] = -1;
      return parts;
    }
    int length = uri.length();
    int fragmentIndex = uri.indexOf('#');
    if (fragmentIndex != -1) {
      length = fragmentIndex; // found in fragment
    }
    int queryIndex = uri.indexOf('?');
    // a "?" inside the fragment does not start a query
    if (queryIndex == -1 || queryIndex > length) {
      queryIndex = length;
    }
    // a ":" only marks a scheme if it comes before the first "/" and the query
    int schemeIndexLimit = uri.indexOf('/');
    if (schemeIndexLimit == -1 || schemeIndexLimit > queryIndex) {
      schemeIndexLimit = queryIndex;
    }

    // A colon is accepted only before the first slash and before the query.
    int schemeIndex = uri.indexOf(':');

    if (schemeIndex > schemeIndexLimit) {
      schemeIndex = -1; // no scheme
    }

    int pathIndex;
    // The first check keeps both charAt calls in range; with no scheme it tests positions 0 and 1.
    if (schemeIndex + 2 < queryIndex && uri.charAt(schemeIndex + 1) == '/'
        && uri.charAt(schemeIndex + 2) == '/') {
      // "//" starts an authority, which runs until the next "/"
      pathIndex = uri.indexOf('/', schemeIndex + 3);
      if (pathIndex == -1 || pathIndex > queryIndex) {
        pathIndex = queryIndex;
      }
    } else {
      // otherwise, no authority
      pathIndex = schemeIndex + 1;
    }

    parts[0] = schemeIndex;
    parts[1] = pathIndex;
    parts[2] = queryIndex;
    parts[3] = length;

    return parts;
  }

  /**
   * Edits path in place between start and limit; limit shrinks with each deletion. Example:
   * "a/./b/../c" becomes "a/c".
   */
  public static String removeDotSegments(StringBuilder path, int start, int limit) {
    if (start >= limit) {
      return path.toString();
    }

    // skip one char if start with "/"
    if (path.charAt(start) == '/') {
      start++;
    }

    /*
     * Algorithm: segment by segment, then use delete(int, int)
     */
    int current = start;
    int segmentStart = current;
    while (current <= limit) {
      int nextSlash;
      if (current == limit) {
        nextSlash = current;
      } else if (path.charAt(current) == '/') {
        nextSlash = current + 1;
      } else {
        current++;
        continue;
      }

      if (current == segmentStart + 1 && path.charAt(segmentStart) == '.') {
        // segment ".", remove "."
        path.delete(segmentStart, nextSlash);
        limit -= nextSlash - segmentStart;
      } else if (current == segmentStart + 2 && path.charAt(segmentStart) == '.'
          && path.charAt(segmentStart + 1) == '.') {
        // ".." encountered: remove it together with the preceding segment
        int x = path.lastIndexOf("/", segmentStart - 2) + 1;
        int z = x > start ? x : start;
        path.delete(z, nextSlash);
        limit -= nextSlash - z;
        segmentStart = x;
      } else {
        // next segment
        current = current + 1;
        segmentStart = current;
      }
      current = segmentStart;
    }
    return path.toString();
  }

  public static String resolve(String base, String relative) {
    StringBuilder result = new StringBuilder();
    int[] baseParts, relParts;
    int index;

    // Null inputs are treated as empty strings.
    base = base != null ? base : "";
    relative = relative != null ? relative : "";

    relParts = indexUriParts(relative);

    if (relParts[0] != -1) {
      // the relative string has a scheme, so it is used as it is
      result.append(relative);
      removeDotSegments(result, relParts[1], relParts[2]);
      return result.toString();
    }

    baseParts = indexUriParts(base);

    // Zero fragment start means the relative string is empty or begins with "#".
    if (relParts[3] == 0) {
      // relative string is empty or only a fragment
      return result.append(base, 0, baseParts[3]).append(relative)
          .toString();
    }

    if (relParts[2] == 0) {
      // relative string starts with a query
      return result.append(base, 0, baseParts[2]).append(relative)
          .toString();
    }

    index = relParts[1];
    // A nonzero path start without a scheme means the relative string begins with "//".
    if (index != 0) {
      // relative string has an authority: only the scheme of base is used
      int baseLimit = baseParts[0] + 1;
      result.append(base, 0, baseLimit).append(relative);
      return removeDotSegments(result, baseLimit + relParts[1], baseLimit + relParts[2]);
    }

    if (relative.charAt(index) == '/') {
      // absolute path: scheme and authority of base are used
      result.append(base, 0, baseParts[1]).append(relative);
      return removeDotSegments(result, baseParts[1], baseParts[1] + relParts[2]);
    }

    // True when base has "//" between its scheme and path start and an empty path.
    if (baseParts[0] + 2 < baseParts[1]
        && baseParts[1] == baseParts[2]) {
      // base has an authority but no path
      result.append(base, 0, baseParts[1]).append('/') // add '/'
          .append(relative);
      return removeDotSegments(result, baseParts[1], baseParts[1] + relParts[2] + 1);
    }

    // relative path replaces the last segment of the base path
    int lastSlashIndex = base.lastIndexOf('/', baseParts[2] - 1);
    // With no slash in base, the relative path goes right after the authority.
    int baseLimit = lastSlashIndex == -1 ? baseParts[1] : lastSlashIndex + 1;
    result.append(base, 0, baseLimit).append(relative);
    return removeDotSegments(result, baseParts[1], baseLimit + relParts[2]);
  }

  public static Uri resolveUri(String baseUri, String uri) {
    return Uri.parse(resolve(baseUri, uri));
  }
}
