package unnamed;

import java.io.IOException;
import java.io.PrintWriter;

/** An HTTP response as a servlet writes it. Note that setDateHeader takes the value first. */
public interface Response {
    ResponseOutputStream getOutputStream() throws IOException;

    void flushBuffer() throws IOException;

    void setStatus(int status);

    void setDateHeader(long date, String name);

    String encodeUrl(String url);

    void sendError(int code, String message) throws IOException;

    PrintWriter getWriter() throws IOException;

    void setContentLength(int length);

    void setHeader(String name, String value);

    boolean isCommitted();

    void sendRedirect(String location) throws IOException;

    void setContentType(String type);
}
