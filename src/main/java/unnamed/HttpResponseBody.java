/*
 * Wraps a header set and a buffered reader as a response body. Length and content type are worked
 * out from the headers on each call, while the body bytes come only from the reader passed in.
 */
package unnamed;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.internal.http.HttpHeaders;

/**
 * A response body whose length and content type are taken from its headers.
 */
public final class HttpResponseBody extends ResponseContent {

  public final Headers headers;
  public final ChannelReader source;

  public HttpResponseBody(Headers headers, BufferedChannelReader source) {
    this.headers = headers;
    this.source = source;
  }

  @Override
  public final long contentLength() {
    return HttpHeaders.contentLength(headers);
  }

  @Override
  public final MediaType contentType() {
    final String contentTypeHeader = headers.get("Content-Type");
    // A missing Content-Type header yields null instead of a parsed media type.
    return contentTypeHeader != null ? MediaType.parse(contentTypeHeader) : null;
  }

  @Override
  public final ChannelReader source() {
    return source;
  }
}
