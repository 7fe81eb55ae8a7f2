package unnamed;

/**
 * A response body whose length and content type are taken from its headers.
 */
public final class HttpResponseBody extends ResponseContent {

  public final HeaderList headers;
  public final ChannelReader source;

  public HttpResponseBody(HeaderList headers, BufferedChannelReader source) {
    this.headers = headers;
    this.source = source;
  }

  @Override
  public final long contentLength() {
    // Length comes from the headers alone, not from reading the source.
    return HttpUtil.contentLength(headers);
  }

  @Override
  public final ContentType contentType() {
    final String contentTypeHeader = headers.get("Content-Type");
    // With no Content-Type header the content type is null.
    return contentTypeHeader != null ? ContentType.parse(contentTypeHeader) : null;
  }

  @Override
  public final ChannelReader source() {
    return source;
  }
}
