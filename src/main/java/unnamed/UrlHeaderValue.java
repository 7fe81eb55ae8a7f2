package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

import org.fourthline.cling.model.message.header.InvalidHeaderException;

/**
 * A header whose value is a URL.
 */
public final class UrlHeaderValue extends HeaderValue {

  public UrlHeaderValue() {
  }

  public UrlHeaderValue(URL url) {
    this.url = url;
  }

  @Override
  public final String getString() {
    // Throws NullPointerException if built with no URL and setString was never called.
    return ((URL) this.url).toString();
  }

  @Override
  public final void setString(String string) {
    try {
      this.url = new URL(string);
    } catch (MalformedURLException e) {
      // Turns a malformed value into InvalidHeaderException carrying the parser's message.
      throw new InvalidHeaderException("Invalid URI: " + e.getMessage());
    }
  }
}
