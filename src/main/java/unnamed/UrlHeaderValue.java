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
    this.value = url;
  }

  @Override
  public final String getValue() {
    // Throws NullPointerException if built with no URL and setValue was never called.
    return ((URL) this.value).toString();
  }

  @Override
  public final void setValue(String string) {
    try {
      this.value = new URL(string);
    } catch (MalformedURLException e) {
      // Turns a malformed value into InvalidHeaderException carrying the parser's message.
      throw new InvalidHeaderException("Invalid URI: " + e.getMessage());
    }
  }
}
