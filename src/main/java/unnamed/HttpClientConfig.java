/*
 * Holds HTTP client settings copied from a Builder, which supplies the defaults. Loading the class
 * installs a ConnectionBridge whose findConnection reuses a pooled connection to the same address
 * while it has room for another allocation. The constructor copies the interceptor lists. When any
 * connection spec uses TLS and no SSL socket factory was given, it builds one from the default TLS
 * context. Whenever an SSL socket factory is in use, it gives the certificate pinner a chain
 * cleaner built from that factory's trust manager.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.net.ProxySelector;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Immutable HTTP client settings, taken from a {@link Builder}.
 */
public final class HttpClientConfig implements Cloneable {
  /**
   * Default protocol list that Builder hands to every config it builds.
   */
  public static final List<Protocol> PROTOCOLS = HttpUtil2.immutableList(new Protocol[]{Protocol.HTTP_2, Protocol.SPDY_3, Protocol.HTTP_1_1});
  public static final List<ConnectionSpec> CONNECTION_SPECS = HttpUtil2.immutableList(new ConnectionSpec[]{ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT});

  static {
    // The static block runs once, when the class is first initialized, so the bridge is installed
    // before any config is built.
    ConnectionBridge.instance = new ConnectionBridge() {
	  // Returns a pooled connection to the address that can take another allocation, or null.
	  public final RealConnection findConnection(ConnectionPool pool,
				Address address,
				StreamAllocation streamAllocation) {
		// Scans the pool in its iteration order and returns the first connection that qualifies.
		for (RealConnection connection : (Iterable<RealConnection>) pool.connections) {
			// A connection qualifies only if it is below its allocation limit, routes to an equal
			// address, and is not flagged noNewStreams. For example, a connection with limit 1 and
			// one allocation is skipped.
			if (connection.allocations.size() < connection.allocationLimit && address.equals(connection.route.address) && !connection.noNewStreams)
			{
				// Registering the allocation grows the list that the limit check counts. The weak
				// reference does not keep the allocation alive.
				connection.allocations.add(new WeakReference<>(streamAllocation));
				return connection;
			}
		}
		// No pooled connection matched the address with spare capacity.
		return null;
	}
    };
  }
  
  public final Dispatcher dispatcher;
  public final List<Protocol> protocols;
  public final List<ConnectionSpec> connectionSpecs;
  public final List interceptors;
  public final List networkInterceptors;
  
  public final ProxySelector proxySelector;
  public final HostResolver dns;
  public final SocketFactory socketFactory;
  public final SSLSocketFactory sslSocketFactory;
  public final CertificatePinner certificatePinner;
  public final HostnameVerifier hostnameVerifier;
  public final Authenticator authenticator;
  public final Authenticator proxyAuthenticator;
  public final ConnectionPool connectionPool;
  public final EmptyImpl cookieJar;
  public final boolean followRedirects;
  public final boolean followSslRedirects;
  public final boolean retryOnConnectionFailure;
  public final int connectTimeout;
  public final int readTimeout;
  public final int writeTimeout;

  public HttpClientConfig() {
    this(new Builder());
  }
  
  public HttpClientConfig(Builder builder) {
    this.dispatcher = builder.dispatcher;
    this.protocols = builder.protocols;
    this.connectionSpecs = builder.connectionSpecs;
    // The builder's lists are copied before being wrapped, so adding interceptors to the builder
    // afterwards does not change this config.
    this.interceptors = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
    this.networkInterceptors = Collections.unmodifiableList(new ArrayList<>(builder.networkInterceptors));
    this.proxySelector = builder.proxySelector;
    this.dns = builder.dns;
    // isTLS becomes true if at least one connection spec has tls set. An empty spec list leaves it
    // false.
    boolean isTLS = false;
    for (ConnectionSpec spec : connectionSpecs) {
      isTLS = (isTLS || spec.tls);
    }

    this.socketFactory = builder.socketFactory;
    
    // A supplied factory is kept as is. With no TLS spec, the builder's value is kept, which is
    // null unless one was assigned.
    if (builder.sslSocketFactory != null || !isTLS) {
      this.sslSocketFactory = builder.sslSocketFactory;
    } else {
    	try {
    		SSLContext sslContext = SSLContext.getInstance("TLS");
    		// Null arguments make the context use the default key managers, trust managers and
    		// random source.
    		sslContext.init(null, null, null);
    		this.sslSocketFactory = sslContext.getSocketFactory();
    	} catch (GeneralSecurityException e) {
    		// Reached only if the platform cannot provide or initialize a TLS context.
    		throw new AssertionError(); // The system has no TLS. Just give up.
    	}
    }
    
    final CertificatePinner pinner = builder.certificatePinner;
    // The pinner is rebuilt only when there is an SSL socket factory to take a trust manager from.
    if (sslSocketFactory != null) {
    	X509TrustManager trustManager = Platform.instance.findTrustManager(sslSocketFactory);
    	if (trustManager == null) {
    		// A factory whose trust manager the platform cannot extract makes construction fail.
    		throw new IllegalStateException("Unable to extract the trust manager on " + Platform.instance + ", sslSocketFactory is " + this.sslSocketFactory.getClass());
    	}
    	final CertificateChainCleaner cleaner = Platform.instance.buildCleaner(trustManager);
    	// A new pinner builder seeded from the configured pinner receives the cleaner. The pinner
    	// from the builder is left unchanged.
    	CertificatePinner.Builder pinnerBuilder = new CertificatePinner.Builder(pinner);
    	pinnerBuilder.certificateChainCleaner = cleaner;
    	this.certificatePinner = new CertificatePinner(pinnerBuilder);
    } else {
    	// Without an SSL socket factory, the configured pinner is used unchanged.
    	this.certificatePinner = pinner;
    }
    
    this.hostnameVerifier = builder.hostnameVerifier;
    this.authenticator = builder.authenticator;
    this.proxyAuthenticator = builder.proxyAuthenticator;
    this.connectionPool = builder.connectionPool;
    this.cookieJar = builder.cookieJar;
    this.followRedirects = builder.followRedirects;
    this.followSslRedirects = builder.followSslRedirects;
    this.retryOnConnectionFailure = builder.retryOnConnectionFailure;
    this.connectTimeout = builder.connectTimeout;
    this.readTimeout = builder.readTimeout;
    this.writeTimeout = builder.writeTimeout;
  }
  
  /**
   * Most fields are final and fixed by the constructor. Only sslSocketFactory, connectionPool,
   * connectTimeout, readTimeout and the contents of the two interceptor lists can be changed
   * before building.
   */
  public static final class Builder {
	public SSLSocketFactory sslSocketFactory;
	public final ArrayList interceptors = new ArrayList<>(), networkInterceptors = new ArrayList<>();
	public final Dispatcher dispatcher;
	public final List<Protocol> protocols;
	public final List<ConnectionSpec> connectionSpecs;
	public final ProxySelector proxySelector;
	public final HostResolver dns;
	public final SocketFactory socketFactory;
	public final CertificatePinner certificatePinner;
	public final HostnameVerifier hostnameVerifier;
	public final Authenticator authenticator, proxyAuthenticator;
	public ConnectionPool connectionPool;
	public final EmptyImpl cookieJar;
	public final boolean followRedirects = true, followSslRedirects = true, retryOnConnectionFailure = true;
	public int connectTimeout = 10000, readTimeout = 10000;
	public final int writeTimeout = 10000;

	public Builder() {
		this.dispatcher = new Dispatcher(3);
		this.protocols = PROTOCOLS;
		this.connectionSpecs = CONNECTION_SPECS;
		this.proxySelector = ProxySelector.getDefault();
		this.dns = EmptyMarker.EMPTY;
		this.socketFactory = SocketFactory.getDefault();
		this.hostnameVerifier = HostnameVerifier.DEFAULT;
		this.certificatePinner = CertificatePinner.DEFAULT;
		// Both the server and the proxy authenticator default to the same NONE instance.
		this.authenticator = this.proxyAuthenticator = Authenticators.NONE;
		this.connectionPool = new ConnectionPool();
		this.cookieJar = EmptyCallbackHolder.EMPTY;
	}
  }
}
