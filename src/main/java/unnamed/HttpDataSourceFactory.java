/*
 * Creates DefaultHttpDataSource instances with the stored user agent, 8000 ms connect and read
 * timeouts, no cross-protocol redirects, and one shared request-properties object.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

public final class HttpDataSourceFactory implements DataSource.Factory {
   /**
    * Shared by every data source this factory creates, so a property set here applies to all of
    * them.
    */
   public final HttpDataSource.RequestProperties cache = new HttpDataSource.RequestProperties();
   public final String userAgent;
   public final int connectTimeout;
   public final int readTimeout;

   public HttpDataSourceFactory(String userAgent) {
      // A null or empty user agent is rejected before any field is set.
      if (TextUtils.isEmpty(userAgent)) {
         throw new IllegalArgumentException();
      } else {
         this.userAgent = userAgent;
         this.connectTimeout = 8000;
         this.readTimeout = 8000;
      }
   }

   @Override
   public final DataSource createDataSource() {
      int readTimeout = this.readTimeout;
      String userAgent = this.userAgent;
      int connectTimeoputMs = this.connectTimeout;
      HttpDataSource.RequestProperties cache = this.cache;
      // Passed as DefaultHttpDataSource's allowCrossProtocolRedirects argument.
      boolean allowRedirects = false;
      return new DefaultHttpDataSource(userAgent, connectTimeoputMs, readTimeout, allowRedirects, cache);
   }
}
