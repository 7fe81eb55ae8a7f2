package unnamed;

import java.io.IOException;

public interface StreamCodec {

  /** Returns an output stream where the request body can be streamed. */
  Sink createRequestBody(HttpRequest request, long contentLength);

  /**
   * Only header writing and header reading declare IOException; the other calls declare no checked
   * exception.
   */
  void writeRequestHeaders(HttpRequest request) throws IOException;

  void finishRequest();

  /** Read and return response headers. */
  HttpResponse.Builder readResponseHeaders() throws IOException;

  /** Returns a stream that reads the response body. */
  HttpResponseBody openResponseBody(HttpResponse response);

  void attachCall(HttpCall call);
  
  void setListener(CallListener listener);
}
