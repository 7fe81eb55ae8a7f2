package unnamed;

import android.text.TextUtils;

public final class HttpDataSourceFactory implements DataSourceFactory {
   /**
    * One cache is shared by every source this factory creates.
    */
   public final HeaderCache cache = new HeaderCache(5);
   public final String userAgent;
   public final int connectTimeout;
   public final int readTimeout;

   public HttpDataSourceFactory(String userAgent) {
      // A null or empty user agent throws IllegalArgumentException.
      if (TextUtils.isEmpty(userAgent)) {
         throw new IllegalArgumentException();
      } else {
         this.userAgent = userAgent;
         // Both timeouts are fixed at 8000 for every source.
         this.connectTimeout = 8000;
         this.readTimeout = 8000;
      }
   }

   @Override
   public final DataSource createDataSource() {
      // Reading the static field makes sure UrlConnectionSource is initialised.
      Object pattern = UrlConnectionSource.pattern;
      int readTimeout = this.readTimeout;
      String userAgent = this.userAgent;
      int connectTimeoputMs = this.connectTimeout;
      HeaderCache cache = this.cache;
      // Redirects are disabled for every source created.
      boolean allowRedirects = false;
      return new UrlConnectionSource(userAgent, connectTimeoputMs, readTimeout, allowRedirects, cache);
   }
}
