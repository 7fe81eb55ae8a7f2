/*
 * Forwards session calls to a SessionDelegate held in an AtomicReference that starts empty; the
 * constructor hands a CallbackAdapter to the deferred native host's whenAvailable. Until a
 * delegate is present, getSession returns the shared NULL_SESSION and isAvailable and hasSession
 * return false. openSession does not use the delegate; it queues an OpenSessionCallback on the
 * deferred host.
 */
package unnamed;

import android.util.Log;

import com.google.firebase.inject.Deferred;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeSessionManager implements SessionDelegate
{
    public final Deferred nativeHost;
    public final AtomicReference delegate;
    public final static NullSession NULL_SESSION;
    
    @Override
    public final NativeSession getSession(final String s) {
        final SessionDelegate sessionDelegate = (SessionDelegate) this.delegate.get();
        // This default is returned only when no delegate is set; a delegate's result is passed
        // through as given, even null.
        Object o = NativeSessionManager.NULL_SESSION;
        if (sessionDelegate != null) {
            o = sessionDelegate.getSession(s);
        }
        return (NativeSession)o;
    }
    
    @Override
    public final boolean isAvailable() {
        final SessionDelegate sessionDelegate = (SessionDelegate) delegate.get();
        boolean available = true;
        if (sessionDelegate == null || !sessionDelegate.isAvailable()) {
            available = false;
        }
        return available;
    }
    
    @Override
    public final boolean hasSession(final String s) {
        final SessionDelegate sessionDelegate = (SessionDelegate) delegate.get();
        boolean hasSession = true;
        if (sessionDelegate == null || !sessionDelegate.hasSession(s)) {
            hasSession = false;
        }
        return hasSession;
    }
    
    @Override
    public final void openSession(final String sessionId, final long time, final SessionConfig sessionConfig) {
        final String string = StringUtil.concatPair("Deferring native open session: ", sessionId);
        // Priority 2 is Log.VERBOSE, so the message is written only when the tag allows verbose
        // logging.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", string, null);
        }
        this.nativeHost.whenAvailable(new OpenSessionCallback(sessionId, time, sessionConfig));
    }
    
    public NativeSessionManager(final Deferred nativeHost) {
        super();
        this.nativeHost = nativeHost;
        this.delegate = new AtomicReference(null);
        nativeHost.whenAvailable(new CallbackAdapter(this));
    }
    
    static {
        NULL_SESSION = new NullSession();
    }
    
    public static final class NullSession implements NativeSession
    {
    }
}
