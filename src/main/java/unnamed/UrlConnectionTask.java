/*
 * StreamRequest made from a RequestConfig.Builder and a URL, adding no behaviour; construction
 * passes on the parent's URISyntaxException.
 */
package unnamed;

import java.net.URISyntaxException;
import java.net.URL;

public final class UrlConnectionTask extends StreamRequest
{
    public UrlConnectionTask(RequestConfig.Builder builder,URL url) throws URISyntaxException {super(builder,url);}
}
