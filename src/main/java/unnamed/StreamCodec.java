package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Request;
import okhttp3.Response;

public interface StreamCodec {

  /** Returns an output stream where the request body can be streamed. */
  Sink createRequestBody(Request request, long contentLength);

  /**
   * Only header writing and header reading declare IOException; the other calls declare no checked
   * exception.
   */
  void writeRequestHeaders(Request request) throws IOException;

  void finishRequest();

  /** Read and return response headers. */
  Response.Builder readResponseHeaders() throws IOException;

  /** Returns a stream that reads the response body. */
  HttpResponseBody openResponseBody(Response response);

  void attachCall(Call call);
  
  void setListener(EventListener listener);
}
