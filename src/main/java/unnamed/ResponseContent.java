package unnamed;

import okhttp3.MediaType;

/** OkHttp's ResponseBody over the tree's Okio copy: the body's length, its media type and the source it is read from. */
public abstract class ResponseContent {
    public abstract long contentLength();

    public abstract MediaType contentType();

    public abstract ChannelReader source();
}
